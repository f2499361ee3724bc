/*
 * Holds a value that callers read through getValue as Object.
 */
package kotlin;

public interface Lazy {
   Object getValue();
}
