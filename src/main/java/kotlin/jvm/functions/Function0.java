package kotlin.jvm.functions;

/**
 * A function of no argument.
 */
public interface Function0 {
   Object invoke();
}
