// Stand-in for Play Integrity's manager factory (IntegrityManagerFactory).
package U;

import android.content.Context;

public class b_2 {
    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
