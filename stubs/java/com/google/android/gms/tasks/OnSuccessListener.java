/** Stand-in for com.google.android.gms.tasks.OnSuccessListener: told when a task has succeeded. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    /** Called on the main looper with the task's result. */
    void onSuccess(T result);
}
