/** Stand-in for com.google.firebase.FirebaseException (obfuscated name c.a.c.f). */
package c.a.c;

public class f extends Exception {
    public f(String message) {
        super(message);
    }
}
