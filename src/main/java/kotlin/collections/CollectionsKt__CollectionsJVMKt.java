package kotlin.collections;

import java.util.Collections;
import java.util.List;

abstract class CollectionsKt__CollectionsJVMKt {
   /**
    * listOf(element): a read-only list of that one element.
    */
   public static List listOf(Object element) {
      return Collections.singletonList(element);
   }
}
