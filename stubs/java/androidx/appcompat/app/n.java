/**
 * Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name
 * androidx.appcompat.app.n, with its Builder n.a_2: thin subclasses of the AlertDialog stand-in.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class n extends AlertDialog {

    n(android.app.AlertDialog dialog) {
        super(dialog);
    }

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** setMessage. */
        public a_2 a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setNegativeButton. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** setPositiveButton. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** create. */
        @Override
        public n a() {
            return new n(builder.create());
        }

        /** show: creates the dialog and shows it. */
        public n c() {
            n dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
