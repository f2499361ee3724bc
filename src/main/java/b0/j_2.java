package b0;

import l0.a_2;

class j_2 {
   /**
    * A lazy value: the initializer runs once, on the first getValue, and its result is kept.
    */
   public static h_2 a(a_2 initializer) {
      return new h_2() {
         private a_2 pending = initializer;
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
