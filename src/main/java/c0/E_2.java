package c0;

/**
 * Empty abstract base; F_2 extends it and adds the set accessor.
 */
abstract class E_2 {
}
