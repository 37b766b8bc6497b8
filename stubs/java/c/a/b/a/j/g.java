/** Stand-in for com.google.android.gms.tasks.OnSuccessListener (obfuscated name c.a.b.a.j.g). */
package c.a.b.a.j;

public interface g<T> {
    /** onSuccess: called on the main looper with the task's result. */
    void a(T result);
}
