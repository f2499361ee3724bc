package b0;

/**
 * The only contract is getValue, which returns an Object with no type bound.
 */
public interface h_2 {
   Object getValue();
}
