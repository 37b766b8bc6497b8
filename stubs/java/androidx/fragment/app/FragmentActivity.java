/**
 * Stand-in for androidx.fragment.app.FragmentActivity (never named by the app; the common base of
 * its activities): an android.app.Activity whose fragment manager is handed out as b.l.a.n.
 */
package androidx.fragment.app;

import android.app.Activity;

import b.l.a.n;

public class FragmentActivity extends Activity {

    public n getSupportFragmentManager() {
        return new n(getFragmentManager());
    }

    /** getSupportFragmentManager. */
    public n m() {
        return getSupportFragmentManager();
    }
}
