package c0;

/**
 * Empty base class of x_2.
 */
public abstract class C_2 {
}
