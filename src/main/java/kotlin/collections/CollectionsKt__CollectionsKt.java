/*
 * Builds read-only lists, choosing the shared empty list, a single-element list or an array-backed
 * view by element count.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class CollectionsKt__CollectionsKt {
   public static List emptyList() {
      return Collections.emptyList();
   }

   public static List listOf(Object... elements) {
      // A zero-length array maps to the shared empty list, not to a view of that array.
      return elements.length > 0 ? Arrays.asList(elements) : emptyList();
   }

   /**
    * The list made read-only and compact: none gives the empty list, one a single-element list.
    */
   public static List optimizeReadOnlyList(List list) {
      switch (list.size()) {
         case 0: return emptyList();
         case 1: return CollectionsKt__CollectionsJVMKt.listOf(list.get(0));
         // Two or more elements: the same list object is returned, not wrapped or copied.
         default: return list;
      }
   }

   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }
}
