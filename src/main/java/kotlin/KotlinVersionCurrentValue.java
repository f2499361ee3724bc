package kotlin;

final class KotlinVersionCurrentValue {
   public static final KotlinVersionCurrentValue INSTANCE = new KotlinVersionCurrentValue();

   private KotlinVersionCurrentValue() {
   }

   /**
    * Each call builds a new KotlinVersion from the fixed arguments 1, 8 and 22.
    */
   public static final KotlinVersion get() {
      return new KotlinVersion(1, 8, 22);
   }
}
