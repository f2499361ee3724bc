package c0;

import java.util.Set;

public abstract class D_2 extends G_2 {
   /**
    * Passes through F_2.a, so every caller gets the same v_2.d reference.
    */
   public static Set a() {
      return F_2.a();
   }
}
