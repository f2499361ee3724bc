package c0;

import java.util.Collections;
import java.util.Set;

final class v_2 {
   /**
    * The one shared empty set.
    */
   public static final Set d = Collections.emptySet();
}
