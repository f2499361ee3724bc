package b0;

final class g_2 {
   public static final g_2 a = new g_2();

   private g_2() {
   }

   /**
    * Each call builds a new f_2 from the fixed arguments 1, 8 and 22.
    */
   public static final f_2 a() {
      return new f_2(1, 8, 22);
   }
}
