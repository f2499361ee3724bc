package b0;

import l0.a_2;

public abstract class i_2 extends k_2 {
   /**
    * Does no work itself and returns whatever j_2.a builds from the initializer.
    */
   public static h_2 a(a_2 initializer) {
      return j_2.a(initializer);
   }
}
