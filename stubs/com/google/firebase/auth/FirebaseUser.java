// Stand-in for Firebase Auth's FirebaseUser (Firebase Auth is not served): its changes go through
// FirebaseAuth's in-memory accounts and complete as Tasks on the main looper.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString();
    final Set<String> providers = new HashSet<>();
    String email;
    String displayName;

    FirebaseUser(FirebaseAuth auth) {
        this.auth = auth;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return providers.isEmpty();
    }

    /** The ids of the providers linked to this user. */
    public Set<String> getProviderIds() {
        return new HashSet<>(providers);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.later(() -> {
            if (request.displayName != null) displayName = request.displayName;
            return null;
        });
    }

    public Task<Void> delete() {
        return auth.later(() -> {
            auth.remove(this);
            return null;
        });
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.later(() -> auth.link(this, credential));
    }

    public Task<AuthResult> unlink(String provider) {
        return auth.later(() -> auth.unlink(this, provider));
    }
}
