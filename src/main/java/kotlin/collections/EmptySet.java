package kotlin.collections;

import java.util.Collections;
import java.util.Set;

final class EmptySet {
   /**
    * The one shared empty set.
    */
   public static final Set INSTANCE = Collections.emptySet();
}
