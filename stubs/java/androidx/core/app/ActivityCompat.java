/**
 * Stand-in for androidx.core.app.ActivityCompat: the runtime-permission calls of
 * android.app.Activity.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // Needs API 23; AndroidX also works below it.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
