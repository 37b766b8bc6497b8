/**
 * Stand-in for androidx.core.content.FileProvider under its obfuscated name b.h.a.b_2: delegates
 * to the FileProvider stand-in.
 */
package b.h.a;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b_2 {

    /** getUriForFile. */
    public static Uri a(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
