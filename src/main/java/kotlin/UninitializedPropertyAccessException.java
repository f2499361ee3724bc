/*
 * An unchecked exception carrying only the message given to its constructor.
 */
package kotlin;

public final class UninitializedPropertyAccessException extends RuntimeException {
   public UninitializedPropertyAccessException(String message) {
      super(message);
   }
}
