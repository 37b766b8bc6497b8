/** Stand-in for com.google.android.gms.tasks.OnCompleteListener (obfuscated name c.a.b.a.j.e). */
package c.a.b.a.j;

public interface e<T> {
    /** onComplete: called on the main looper once the task has finished. */
    void a(k<T> task);
}
