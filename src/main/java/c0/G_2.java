package c0;

/**
 * Adds nothing to F_2; D_2 reaches F_2.a through it.
 */
abstract class G_2 extends F_2 {
}
