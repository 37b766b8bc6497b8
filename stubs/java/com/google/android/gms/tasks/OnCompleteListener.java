/** Stand-in for com.google.android.gms.tasks.OnCompleteListener: told when a task has finished. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    /** Called on the main looper once the task has finished. */
    void onComplete(Task<T> task);
}
