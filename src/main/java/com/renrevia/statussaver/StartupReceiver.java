/*
 * Starts FileSystemObserverService on every broadcast this receiver gets; the incoming intent is
 * not inspected.
 */
package com.renrevia.statussaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {

    @Override

    public void onReceive(Context context, Intent passedIntent) {
        Intent startIntent = new Intent(context, FileSystemObserverService.class);
        context.startService(startIntent);

    }
}
