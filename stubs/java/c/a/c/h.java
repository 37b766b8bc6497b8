/** Stand-in for com.google.firebase.FirebaseNetworkException (obfuscated name c.a.c.h). */
package c.a.c;

public class h extends f {
    public h(String message) {
        super(message);
    }
}
