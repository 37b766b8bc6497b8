/** Stand-in for com.google.android.gms.tasks.OnFailureListener: told when a task has failed. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    /** Called on the main looper with the task's exception. */
    void onFailure(Exception exception);
}
