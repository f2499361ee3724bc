package c0;

import java.util.Set;

abstract class F_2 extends E_2 {
   /**
    * Returns the field v_2.d itself on every call, so callers share one set.
    */
   public static Set a() {
      return v_2.d;
   }
}
