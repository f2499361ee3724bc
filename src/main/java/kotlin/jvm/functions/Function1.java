package kotlin.jvm.functions;

/**
 * A function of one argument.
 */
public interface Function1 {
   Object invoke(Object argument);
}
