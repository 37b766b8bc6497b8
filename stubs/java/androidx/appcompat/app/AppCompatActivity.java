/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose support action
 * bar is the framework action bar (null when the window has none); setSupportActionBar is done
 * with Activity.setActionBar.
 */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper on each call; the real class returns one held bar.
        return bar == null ? null : new ActionBar(bar);
    }
}
