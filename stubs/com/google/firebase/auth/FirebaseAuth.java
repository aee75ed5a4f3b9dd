// Stand-in for Firebase Auth (not served): accounts kept in memory. Anonymous sign-in makes a
// user; email accounts are created, then signed in with the right password; a wrong password, an
// email already in use, an unknown account, linking a provider twice or unlinking one not linked
// fails. Every call answers with a real Task completed on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Linked credentials, by provider and id, to their users. */
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    /**
     * Accounts and passwords live only in this instance's memory and end with the process, unlike
     * Firebase Auth, which keeps them on its servers.
     */
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        return later(() -> signedIn(currentUser != null && currentUser.isAnonymous() ? currentUser : new FirebaseUser(this)));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return later(() -> {
            if (accounts.containsKey(EmailAuthProvider.PROVIDER_ID + "/" + email))
                throw new IllegalStateException("The email address is already in use by another account.");
            FirebaseUser user = new FirebaseUser(this);
            link(user, EmailAuthProvider.getCredential(email, password));
            return signedIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return later(() -> {
            FirebaseUser user = accounts.get(EmailAuthProvider.PROVIDER_ID + "/" + email);
            // Plain IllegalArgumentException here; Firebase Auth uses
            // FirebaseAuthInvalidUserException and FirebaseAuthInvalidCredentialsException.
            if (user == null) throw new IllegalArgumentException("There is no user record corresponding to this identifier.");
            if (!passwords.get(email).equals(password)) throw new IllegalArgumentException("The password is invalid.");
            return signedIn(user);
        });
    }

    /**
     * Clears the user only; Firebase Auth also tells its auth state listeners, which this stub
     * does not have.
     */
    public void signOut() {
        currentUser = null;
    }

    AuthResult link(FirebaseUser user, AuthCredential credential) {
        String key = credential.provider + "/" + credential.id;
        if (user.providers.contains(credential.provider))
            throw new IllegalStateException("User has already been linked to the given provider.");
        if (accounts.containsKey(key))
            throw new IllegalStateException("This credential is already associated with a different user account.");
        accounts.put(key, user);
        user.providers.add(credential.provider);
        if (credential.provider.equals(EmailAuthProvider.PROVIDER_ID)) {
            user.email = credential.id;
            passwords.put(credential.id, credential.secret);
        }
        return () -> user;
    }

    AuthResult unlink(FirebaseUser user, String provider) {
        if (!user.providers.remove(provider))
            throw new IllegalStateException("User was not linked to an account with the given provider.");
        accounts.entrySet().removeIf(e -> e.getValue() == user && e.getKey().startsWith(provider + "/"));
        if (provider.equals(EmailAuthProvider.PROVIDER_ID)) {
            passwords.remove(user.email);
            user.email = null;
        }
        return () -> user;
    }

    void remove(FirebaseUser user) {
        accounts.values().removeIf(u -> u == user);
        passwords.remove(user.email);
        if (currentUser == user) currentUser = null;
    }

    private AuthResult signedIn(FirebaseUser user) {
        currentUser = user;
        return () -> user;
    }

    /** Runs the work on the main looper and completes the task with its result or failure. */
    <T> Task<T> later(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
