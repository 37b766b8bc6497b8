/**
 * Stand-in for androidx.core.content.ContextCompat under its obfuscated name b.h.a.a_2: delegates
 * to the ContextCompat stand-in.
 */
package b.h.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
