package b0;

/**
 * A pair of two values, in the order given.
 */
public final class m_2 {
   public final Object a;
   public final Object b;

   public m_2(Object first, Object second) {
      a = first;
      b = second;
   }

   @Override
   public String toString() {
      return "(" + a + ", " + b + ")";
   }
}
