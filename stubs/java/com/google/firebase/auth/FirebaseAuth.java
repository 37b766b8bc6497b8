/**
 * Stand-in for com.google.firebase.auth.FirebaseAuth (a sign-in service): accounts are kept in the
 * process. Email/password create and sign-in, phone sign-in with the code PhoneAuthProvider logged,
 * sign-out, current user and auth-state listeners. Results reach listeners on the main looper.
 * Everything belongs to the app's process: a new Application (a new process, or a new Robolectric
 * test) starts with no accounts, no one signed in and no listeners.
 */
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> usersByPhone = new HashMap<>();
    /** verification id -> {phone number, code}, from PhoneAuthProvider. */
    private final Map<String, String[]> pendingCodes = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser current;
    private Object process = new Object();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        INSTANCE.checkProcess();
        return INSTANCE;
    }

    /** Forgets the accounts, sign-in and listeners of an earlier process (Application). */
    private synchronized void checkProcess() {
        // Accounts and the signed-in user vanish with the process here, whereas the real service
        // keeps accounts on its server and restores the signed-in user after a restart.
        Object app = ActivityThread.currentApplication();
        if (app != process && app != null) {
            process = app;
            usersByEmail.clear();
            passwords.clear();
            usersByPhone.clear();
            pendingCodes.clear();
            listeners.clear();
            current = null;
        }
    }

    /** Remembers the code PhoneAuthProvider made for a verification id. */
    synchronized void codeSent(String verificationId, String phone, String code) {
        pendingCodes.put(verificationId, new String[]{phone, code});
    }

    public FirebaseUser getCurrentUser() {
        return current;
    }

    public void signOut() {
        setCurrent(null);
    }

    /** The listener is called now and on every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Signs the new account in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (password.length() < 6) {
            return Task.forException(new FirebaseAuthWeakPasswordException(
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        // There is no email format check and no check for an existing account, so the same email
        // silently replaces the earlier account here, where the real service fails with
        // FirebaseAuthUserCollisionException.
        FirebaseUser user;
        synchronized (this) {
            user = new FirebaseUser(newUid(), email.trim(), null);
            usersByEmail.put(key, user);
            passwords.put(key, password);
        }
        setCurrent(user);
        // The task is already complete when returned; the real one completes only after the server
        // answers.
        return Task.forResult(new AuthResult());
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user;
        synchronized (this) {
            user = usersByEmail.get(key);
            if (user == null || !passwords.get(key).equals(password)) {
                return Task.forException(new FirebaseAuthInvalidCredentialsException(
                        "The password is invalid or the user does not have a password."));
            }
        }
        setCurrent(user);
        return Task.forResult(new AuthResult());
    }

    /** The credential must carry the code made for its verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            String[] pending = pendingCodes.get(credential.verificationId());
            if (pending == null || !pending[1].equals(credential.getSmsCode())) {
                return Task.forException(new FirebaseAuthInvalidCredentialsException(
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
            pendingCodes.remove(credential.verificationId());
            String phone = pending[0];
            user = usersByPhone.get(phone);
            if (user == null) {
                user = new FirebaseUser(newUid(), null, phone);
                usersByPhone.put(phone, user);
            }
        }
        setCurrent(user);
        return Task.forResult(new AuthResult());
    }

    private void setCurrent(FirebaseUser user) {
        current = user;
        Handler main = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : listeners) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int count = 0; count < 28; count++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }

    /** Stand-in for FirebaseAuth.AuthStateListener: told of every sign-in and sign-out. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
