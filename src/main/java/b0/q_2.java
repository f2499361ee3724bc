package b0;

public abstract class q_2 {
   /**
    * Both arguments go into a new m_2 in the order given.
    */
   public static final m_2 a(Object first, Object second) {
      return new m_2(first, second);
   }
}
