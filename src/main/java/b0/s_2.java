package b0;

public final class s_2 extends RuntimeException {
   /**
    * Unchecked, so callers need not declare it; it carries only the message.
    */
   public s_2(String message) {
      super(message);
   }
}
