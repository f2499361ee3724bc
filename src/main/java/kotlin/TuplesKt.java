package kotlin;

public abstract class TuplesKt {
   /**
    * Both arguments go into a new Pair in the order given.
    */
   public static final Pair to(Object first, Object second) {
      return new Pair(first, second);
   }
}
