/*
 * Gathers the map helpers under one public class name, so callers need not reach the
 * package-private helper classes.
 */
package kotlin.collections;

import java.util.Map;

public abstract class MapsKt extends MapsKt___MapsKt {
   /**
    * Forwards to MapsKt__MapsJVMKt.mapCapacity; the map methods below forward to MapsKt__MapsKt.
    */
   public static int mapCapacity(int size) {
      // E.g. size 12 gives 17: 12 / 0.75 is 16, plus 1.
      return MapsKt__MapsJVMKt.mapCapacity(size);
   }

   public static Map emptyMap() {
      return MapsKt__MapsKt.emptyMap();
   }

   public static Map toMap(Iterable iterable) {
      // Each element must be a Pair, else a ClassCastException is thrown.
      return MapsKt__MapsKt.toMap(iterable);
   }

   public static Map optimizeReadOnlyMap(Map map) {
      return MapsKt__MapsKt.optimizeReadOnlyMap(map);
   }
}
