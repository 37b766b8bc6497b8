/**
 * Stand-in for androidx.fragment.app.FragmentTransaction (obfuscated name b.l.a.B): wraps an
 * android.app.FragmentTransaction.
 */
package b.l.a;

import android.app.FragmentTransaction;

public class B {
    private final FragmentTransaction transaction;

    B(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add. */
    public B a(int containerViewId, h fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** replace. */
    public B b(int containerViewId, h fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
