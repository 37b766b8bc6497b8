/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose support action
 * bar is the framework action bar (null when the window has none).
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
