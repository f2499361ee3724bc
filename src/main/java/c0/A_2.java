package c0;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import b0.m_2;

abstract class A_2 {
   public static Map d() {
      return Collections.emptyMap();
   }

   /**
    * toMap: a map of the pairs, in order; a later pair's value wins.
    */
   public static Map g(Iterable iterable) {
      Map map = new LinkedHashMap(iterable instanceof Collection ? z_2.a(((Collection) iterable).size()) : 16);
      for (Object element : iterable) {
         m_2 pair = (m_2) element;
         map.put(pair.a, pair.b);
      }
      return i(map);
   }

   /**
    * The map made read-only and compact: none gives the empty map, one a single-entry map.
    */
   public static Map i(Map map) {
      switch (map.size()) {
         case 0: return d();
         case 1:
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
         default: return map;
      }
   }
}
