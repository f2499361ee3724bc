package c0;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class j_2 {
   public static List d() {
      return Collections.emptyList();
   }

   public static List e(Object... elements) {
      return elements.length > 0 ? Arrays.asList(elements) : d();
   }

   /**
    * The list made read-only and compact: none gives the empty list, one a single-element list.
    */
   public static List f(List list) {
      switch (list.size()) {
         case 0: return d();
         case 1: return i_2.b(list.get(0));
         default: return list;
      }
   }

   public static void g() {
      throw new ArithmeticException("Index overflow has happened.");
   }
}
