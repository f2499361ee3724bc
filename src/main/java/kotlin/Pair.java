package kotlin;

/**
 * A pair of two values, in the order given.
 */
public final class Pair {
   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public String toString() {
      return "(" + first + ", " + second + ")";
   }
}
