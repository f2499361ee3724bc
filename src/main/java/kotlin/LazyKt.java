package kotlin;

import kotlin.jvm.functions.Function0;

public abstract class LazyKt extends LazyKt__LazyKt {
   /**
    * Does no work itself and returns whatever LazyKt__LazyJVMKt.lazy builds from the initializer.
    */
   public static Lazy lazy(Function0 initializer) {
      return LazyKt__LazyJVMKt.lazy(initializer);
   }
}
