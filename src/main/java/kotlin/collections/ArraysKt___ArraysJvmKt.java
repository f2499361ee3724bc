package kotlin.collections;

abstract class ArraysKt___ArraysJvmKt {
   /**
    * copyInto with default arguments: the mask's bits 2, 4 and 8 leave destinationOffset,
    * startIndex and endIndex to 0, 0 and the source's length. Returns the destination.
    */
   public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      if ((mask & 2) != 0) destinationOffset = 0;
      if ((mask & 4) != 0) startIndex = 0;
      if ((mask & 8) != 0) endIndex = source.length;
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
      return destination;
   }
}
