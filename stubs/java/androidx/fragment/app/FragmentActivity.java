/**
 * Stand-in for androidx.fragment.app.FragmentActivity (the common base of the app's activities): an
 * android.app.Activity whose fragment manager is handed out as the androidx FragmentManager.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call; the real method returns the one manager the activity keeps.
        return new FragmentManager(getFragmentManager());
    }
}
