package kotlin.collections;

/**
 * Empty abstract base; SetsKt__SetsKt extends it and adds the set accessor.
 */
abstract class SetsKt__SetsJVMKt {
}
