/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name
 * androidx.appcompat.app.o: a(Toolbar) is setSupportActionBar, done with Activity.setActionBar.
 */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class o extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
