package kotlin;

/**
 * Empty base class of LazyKt.
 */
public abstract class LazyKt__LazyKt {
}
