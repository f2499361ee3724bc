package b0;

/**
 * Empty base class of i_2.
 */
public abstract class k_2 {
}
