/*
 * Offers one public class name for the list and iterable helpers; each call names its helper class
 * explicitly, so which implementation runs is fixed at that call site.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class CollectionsKt extends CollectionsKt___CollectionsKt {
   /**
    * Every method here only forwards to CollectionsKt__CollectionsJVMKt,
    * CollectionsKt__CollectionsKt, CollectionsKt__IterablesKt or CollectionsKt___CollectionsKt,
    * with the arguments unchanged and in the same order.
    */
   public static List listOf(Object element) {
      // The result is a singleton list, so add or set on it throws UnsupportedOperationException.
      return CollectionsKt__CollectionsJVMKt.listOf(element);
   }

   public static List emptyList() {
      return CollectionsKt__CollectionsKt.emptyList();
   }

   public static List listOf(Object... elements) {
      // An empty varargs array gives the shared empty list; otherwise the result is a fixed-size
      // view backed by the array, so later writes to the array show through.
      return CollectionsKt__CollectionsKt.listOf(elements);
   }

   public static List optimizeReadOnlyList(List list) {
      // A list of two or more elements comes back as the same object, not a copy.
      return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
   }

   public static void throwIndexOverflow() {
      // Always throws ArithmeticException; it never returns normally.
      CollectionsKt__CollectionsKt.throwIndexOverflow();
   }

   public static int collectionSizeOrDefault(Iterable iterable, int value) {
      // A non-Collection iterable gives back value without iterating, e.g. (iterable, 10) gives
      // 10.
      return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, value);
   }

   public static boolean contains(Iterable iterable, Object element) {
      // Collections use their own contains; other iterables are walked with a null-safe equals.
      return CollectionsKt___CollectionsKt.contains(iterable, element);
   }

   /**
    * All nine arguments pass through in order; an IOException from
    * CollectionsKt___CollectionsKt.joinToString$default reaches the caller.
    */
   public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
      return CollectionsKt___CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static List plus(Iterable iterable, Iterable other) {
      // Always a new ArrayList with the first iterable's elements before the second's; duplicates
      // are kept.
      return CollectionsKt___CollectionsKt.plus(iterable, other);
   }
}
