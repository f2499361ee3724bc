package kotlin.collections;

/**
 * Empty base class of MapsKt.
 */
public abstract class MapsKt___MapsKt {
}
