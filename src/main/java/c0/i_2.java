package c0;

import java.util.Collections;
import java.util.List;

abstract class i_2 {
   /**
    * listOf(element): a read-only list of that one element.
    */
   public static List b(Object element) {
      return Collections.singletonList(element);
   }
}
