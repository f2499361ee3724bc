package kotlin.collections;

import java.util.Set;

abstract class SetsKt__SetsKt extends SetsKt__SetsJVMKt {
   /**
    * Returns the field EmptySet.INSTANCE itself on every call, so callers share one set.
    */
   public static Set emptySet() {
      return EmptySet.INSTANCE;
   }
}
