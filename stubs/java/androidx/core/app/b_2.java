/**
 * Stand-in for androidx.core.app.ActivityCompat under its obfuscated name androidx.core.app.b_2:
 * delegates to the ActivityCompat stand-in.
 */
package androidx.core.app;

import android.app.Activity;

public class b_2 {

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
