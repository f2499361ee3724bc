package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

abstract class ArraysKt___ArraysKt extends ArraysKt___ArraysJvmKt {
   /**
    * asList: a list view of the array.
    */
   public static List asList(Object[] array) {
      return Arrays.asList(array);
   }

   /**
    * single: the only char, else an exception.
    */
   public static char single(char[] chars) {
      if (chars.length == 0) throw new NoSuchElementException("Array is empty.");
      if (chars.length > 1) throw new IllegalArgumentException("Array has more than one element.");
      return chars[0];
   }

   /**
    * singleOrNull: the only element, or null when there are none or several.
    */
   public static Object singleOrNull(Object[] array) {
      return array.length == 1 ? array[0] : null;
   }

   /**
    * filterNotNull: the elements that are not null, in order.
    */
   public static List filterNotNull(Object[] array) {
      List list = new ArrayList();
      for (Object element : array) {
         if (element != null) list.add(element);
      }
      return list;
   }
}
