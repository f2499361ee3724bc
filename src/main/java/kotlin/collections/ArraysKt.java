/*
 * Gathers the array helpers under one public class name, so callers need not reach the
 * package-private helper classes that do the work.
 */
package kotlin.collections;

import java.util.List;

public abstract class ArraysKt extends ArraysKt___ArraysKt {
   /**
    * copyInto$default forwards to ArraysKt___ArraysJvmKt, and the other methods forward to
    * ArraysKt___ArraysKt, with arguments unchanged and in order.
    */
   public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      // The mask and marker go on unchanged; the callee reads the mask bits to choose default
      // offsets and end index.
      return ArraysKt___ArraysJvmKt.copyInto$default(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
   }

   public static List asList(Object[] array) {
      return ArraysKt___ArraysKt.asList(array);
   }

   public static char single(char[] chars) {
      // Throws as the callee does: NoSuchElementException on an empty array,
      // IllegalArgumentException on two or more chars.
      return ArraysKt___ArraysKt.single(chars);
   }

   public static Object singleOrNull(Object[] array) {
      return ArraysKt___ArraysKt.singleOrNull(array);
   }

   public static List filterNotNull(Object[] array) {
      return ArraysKt___ArraysKt.filterNotNull(array);
   }
}
