package kotlin.collections;

import java.util.Collection;

abstract class CollectionsKt__IterablesKt {
   /**
    * The size of a collection, else the given default.
    */
   public static int collectionSizeOrDefault(Iterable iterable, int value) {
      return iterable instanceof Collection ? ((Collection) iterable).size() : value;
   }
}
