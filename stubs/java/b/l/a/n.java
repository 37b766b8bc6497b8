/**
 * Stand-in for androidx.fragment.app.FragmentManager (obfuscated name b.l.a.n): wraps an
 * android.app.FragmentManager.
 */
package b.l.a;

import android.app.FragmentManager;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public B a() {
        return new B(manager.beginTransaction());
    }
}
