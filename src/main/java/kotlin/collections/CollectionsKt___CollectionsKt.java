/*
 * Implements the iterable helpers directly: membership tests, joining elements into a string with
 * defaults chosen by mask bits, and concatenating two iterables into a new list.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class CollectionsKt___CollectionsKt {
   /**
    * contains: whether the iterable holds the element.
    */
   public static boolean contains(Iterable iterable, Object element) {
      // A Collection answers through its own contains, which may be faster than walking it.
      if (iterable instanceof Collection) return ((Collection) iterable).contains(element);
      for (Object item : iterable) {
         // Null matches only null; otherwise element.equals decides, so the element's own equals
         // is used, not the item's.
         if (element == null ? item == null : element.equals(item)) return true;
      }
      return false;
   }

   /**
    * joinToString with default arguments: the mask's bits 1, 2, 4, 8, 16 and 32 leave the
    * separator ", ", prefix "", postfix "", limit -1, truncated "..." and no transform.
    */
   public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
      if ((mask & 1) != 0) separator = ", ";
      if ((mask & 2) != 0) prefix = "";
      if ((mask & 4) != 0) postfix = "";
      if ((mask & 8) != 0) limit = -1;
      if ((mask & 16) != 0) truncated = "...";
      if ((mask & 32) != 0) transform = null;
      // The prefix is written first, even when the iterable is empty, giving prefix plus postfix.
      StringBuilder sb = new StringBuilder(prefix);
      int count = 0;
      for (Object element : iterable) {
         // The separator goes before every element after the first, and also before the truncation
         // marker.
         if (++count > 1) sb.append(separator);
         // A negative limit means no limit; e.g. [a, b, c] with limit 2 gives "a, b, ..." because
         // the third pass appends the separator, then the marker, and stops.
         if (limit >= 0 && count > limit) {
            sb.append(truncated);
            break;
         }
         Object shown = transform != null ? transform.invoke(element) : element;
         // CharSequences are appended as they are; anything else, null included, goes through
         // String.valueOf.
         sb.append(shown instanceof CharSequence ? (CharSequence) shown : String.valueOf(shown));
      }
      return sb.append(postfix).toString();
   }

   /**
    * plus: the elements of both, in one list.
    */
   public static List plus(Iterable iterable, Iterable other) {
      // Elements are copied, so later changes to either input don't reach the result.
      List list = new ArrayList();
      for (Object element : iterable) list.add(element);
      for (Object element : other) list.add(element);
      return list;
   }
}
