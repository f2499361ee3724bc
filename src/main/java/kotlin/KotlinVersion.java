package kotlin;

/**
 * A version of three numbers: major, minor and patch.
 */
public final class KotlinVersion {
   public final int major;
   public final int minor;
   public final int patch;

   public KotlinVersion(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   @Override
   public String toString() {
      return major + "." + minor + "." + patch;
   }
}
