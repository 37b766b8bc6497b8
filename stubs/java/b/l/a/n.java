/**
 * Stand-in for androidx.fragment.app.FragmentManager (obfuscated name b.l.a.n): wraps an
 * android.app.FragmentManager.
 */
package b.l.a;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public B a() {
        return new B(manager.beginTransaction());
    }

    /** getFragments: the fragments added to this manager and not detached. */
    public List<h> getFragments() {
        List<h> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof h) {
                fragments.add((h) fragment);
            }
        }
        return fragments;
    }
}
