package c0;

import java.util.List;

public abstract class b_2 extends f_2 {
   /**
    * c forwards to e_2, and the other methods forward to f_2, with arguments unchanged and in
    * order.
    */
   public static Object[] c(Object[] array, Object[] other, int first, int second, int third, int fourth, Object marker) {
      return e_2.c(array, other, first, second, third, fourth, marker);
   }

   public static List e(Object[] array) {
      return f_2.e(array);
   }

   public static char h(char[] chars) {
      return f_2.h(chars);
   }

   public static Object i(Object[] array) {
      return f_2.i(array);
   }

   public static List j(Object[] array) {
      return f_2.j(array);
   }
}
