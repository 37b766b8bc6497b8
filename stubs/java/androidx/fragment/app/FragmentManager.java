/**
 * Stand-in for androidx.fragment.app.FragmentManager: wraps an android.app.FragmentManager, which
 * holds the fragments' framework Hosts, and hands out and takes the owner fragments.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** The fragments added to this manager and not detached. */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof Fragment.Host) {
                fragments.add(((Fragment.Host) fragment).owner());
            }
        }
        return fragments;
    }

    public Fragment findFragmentById(int id) {
        return owner(manager.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return owner(manager.findFragmentByTag(tag));
    }

    private static Fragment owner(android.app.Fragment fragment) {
        return fragment instanceof Fragment.Host ? ((Fragment.Host) fragment).owner() : null;
    }
}
