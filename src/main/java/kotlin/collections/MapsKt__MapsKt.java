package kotlin.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

abstract class MapsKt__MapsKt {
   public static Map emptyMap() {
      return Collections.emptyMap();
   }

   /**
    * toMap: a map of the pairs, in order; a later pair's value wins.
    */
   public static Map toMap(Iterable iterable) {
      Map map = new LinkedHashMap(iterable instanceof Collection ? MapsKt__MapsJVMKt.mapCapacity(((Collection) iterable).size()) : 16);
      for (Object element : iterable) {
         Pair pair = (Pair) element;
         map.put(pair.first, pair.second);
      }
      return optimizeReadOnlyMap(map);
   }

   /**
    * The map made read-only and compact: none gives the empty map, one a single-entry map.
    */
   public static Map optimizeReadOnlyMap(Map map) {
      switch (map.size()) {
         case 0: return emptyMap();
         case 1:
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
         default: return map;
      }
   }
}
