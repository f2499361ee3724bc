package kotlin.collections;

/**
 * Adds nothing to SetsKt__SetsKt; SetsKt reaches SetsKt__SetsKt.emptySet through
 * it.
 */
abstract class SetsKt___SetsKt extends SetsKt__SetsKt {
}
