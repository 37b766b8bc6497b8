/**
 * Stand-in for androidx.appcompat.app.AlertDialog and its Builder: wrap the framework
 * android.app.AlertDialog and android.app.AlertDialog.Builder. The obfuscated name of the same
 * class (androidx.appcompat.app.n, n.a_2) is a thin subclass.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        /** create. */
        public AlertDialog a() {
            return new AlertDialog(builder.create());
        }
    }
}
