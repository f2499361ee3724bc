package kotlin;

import kotlin.jvm.functions.Function0;

class LazyKt__LazyJVMKt {
   /**
    * A lazy value: the initializer runs once, on the first getValue, and its result is kept.
    */
   public static Lazy lazy(Function0 initializer) {
      return new Lazy() {
         private Function0 pending = initializer;
         private Object value;

         @Override
         public synchronized Object getValue() {
            if (pending != null) {
               value = pending.invoke();
               pending = null;
            }
            return value;
         }
      };
   }
}
