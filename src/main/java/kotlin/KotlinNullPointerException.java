/*
 * A NullPointerException subclass that adds no members of its own.
 */
package kotlin;

public class KotlinNullPointerException extends NullPointerException {
}
