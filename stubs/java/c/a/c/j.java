/** Stand-in for com.google.firebase.FirebaseTooManyRequestsException (obfuscated name c.a.c.j). */
package c.a.c;

public class j extends f {
    public j(String message) {
        super(message);
    }
}
