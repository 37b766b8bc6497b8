package com.renrevia.statussaver.update;

import android.content.Context;

import java.util.Observable;

/**
 * Update messages for Main2Activity, which observes this and reads each message as a String
 * ("autoupdate_have_update", "autoupdate_got_update"). There is no update server, so nothing is
 * checked and no message is sent.
 */
public class UpdateChecker extends Observable {
    final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }
}
