package c0;

import java.util.Collection;

abstract class k_2 {
   /**
    * The size of a collection, else the given default.
    */
   public static int h(Iterable iterable, int value) {
      return iterable instanceof Collection ? ((Collection) iterable).size() : value;
   }
}
