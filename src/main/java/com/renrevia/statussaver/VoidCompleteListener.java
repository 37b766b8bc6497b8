/*
 * Completion handler for a Void task bound to PhoneAuthActivity; it reads the task's success state
 * and takes no other action.
 */
package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class VoidCompleteListener implements OnCompleteListener<Void> {
    final PhoneAuthActivity activity;

    VoidCompleteListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
