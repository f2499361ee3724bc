package b0;

/**
 * Adds no members, so catch blocks for NullPointerException also catch it.
 */
public class e_2 extends NullPointerException {
}
