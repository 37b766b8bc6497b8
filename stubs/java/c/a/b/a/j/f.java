/** Stand-in for com.google.android.gms.tasks.OnFailureListener (obfuscated name c.a.b.a.j.f). */
package c.a.b.a.j;

public interface f {
    /** onFailure: called on the main looper with the task's exception. */
    void a(Exception exception);
}
