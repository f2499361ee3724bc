package c0;

import java.io.IOException;
import java.util.List;

import l0.l_2;

public abstract class h_2 extends r_2 {
   /**
    * Every method here only forwards to i_2, j_2, k_2 or r_2, with the arguments unchanged and in
    * the same order.
    */
   public static List b(Object element) {
      return i_2.b(element);
   }

   public static List d() {
      return j_2.d();
   }

   public static List e(Object... elements) {
      return j_2.e(elements);
   }

   public static List f(List list) {
      return j_2.f(list);
   }

   public static void g() {
      j_2.g();
   }

   public static int h(Iterable iterable, int value) {
      return k_2.h(iterable, value);
   }

   public static boolean i(Iterable iterable, Object element) {
      return r_2.i(iterable, element);
   }

   /**
    * All nine arguments pass through in order; an IOException from r_2.m reaches the caller.
    */
   public static String m(Iterable iterable, CharSequence first, CharSequence second, CharSequence third, int count, CharSequence fourth, l_2 transform, int flags, Object marker) throws IOException {
      return r_2.m(iterable, first, second, third, count, fourth, transform, flags, marker);
   }

   public static List n(Iterable iterable, Iterable other) {
      return r_2.n(iterable, other);
   }
}
