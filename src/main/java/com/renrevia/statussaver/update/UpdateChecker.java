/*
 * Compares the app's lastUpdateTime with the value stored at the previous start. When the time has
 * grown, it posts one notification to the observers. All work happens in the constructor.
 */
package com.renrevia.statussaver.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * Update messages for Main2Activity, which observes this and reads each message as a String. Each
 * start records the installed version (its last update time) in the "update_checker" preferences;
 * when a start finds a newer one than the recorded one, the observers are told
 * "autoupdate_got_update" on the main looper, so after Main2Activity has added itself. The first
 * start ever only records. "autoupdate_have_update" would need an update source, and the code
 * names none, so it is not sent.
 */
public class UpdateChecker extends Observable {
    final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, nothing is read, stored or sent.
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("update_checker", Context.MODE_PRIVATE);
        // On the first start recorded is Long.MAX_VALUE, so an installed time of, say, 1000 is not
        // greater and nothing is sent. After an update, a start that reads 2000 against the stored
        // 1000 sends the message once.
        long recorded = prefs.getLong("installed", Long.MAX_VALUE);
        // The new time is stored before the notice is posted, so a notice that nobody observes is
        // not repeated on the next start.
        prefs.edit().putLong("installed", installed).apply();
        if (installed > recorded) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Observable ignores notifyObservers until setChanged has been called, and it
                    // clears the flag again after notifying.
                    setChanged();
                    notifyObservers("autoupdate_got_update");
                }
            });
        }
    }
}
