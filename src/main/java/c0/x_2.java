package c0;

import java.util.Map;

public abstract class x_2 extends C_2 {
   /**
    * Forwards to z_2.a; the map methods below forward to A_2.
    */
   public static int a(int size) {
      return z_2.a(size);
   }

   public static Map d() {
      return A_2.d();
   }

   public static Map g(Iterable iterable) {
      return A_2.g(iterable);
   }

   public static Map i(Map map) {
      return A_2.i(map);
   }
}
