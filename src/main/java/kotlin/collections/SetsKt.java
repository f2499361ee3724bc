package kotlin.collections;

import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
   /**
    * Passes through SetsKt__SetsKt.emptySet, so every caller gets the same EmptySet.INSTANCE
    * reference.
    */
   public static Set emptySet() {
      return SetsKt__SetsKt.emptySet();
   }
}
