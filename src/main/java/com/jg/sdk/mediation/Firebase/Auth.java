/*
 * Drives Firebase Authentication through one static FirebaseAuth handle that Init must set before
 * anything else runs. Anonymous and email sign-in, email registration and unlinking hand their
 * results to AuthListener, which forwards them to Unity. Credential linking only logs its result,
 * and profile updates and deletion drop theirs. Google, Facebook and email credentials all go
 * through linkWith, which attaches a provider to the user already signed in, such as an anonymous
 * one.
 */
package com.jg.sdk.mediation.Firebase;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.jg.sdk.mediation.Firebase.listener.AuthListener;
import com.jg.sdk.mediation.MediationLog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;

public class Auth {

    static FirebaseAuth auth;

    public static void Init(){
        auth=FirebaseAuth.getInstance();
    }

    /**
     * Returns true when no user is signed in and false when one is, so a true result means a login
     * is still needed.
     */
    public static boolean CheckLogin(){
        return auth.getCurrentUser()==null;
    }

    public static FirebaseUser curUser() throws JSONException {
        return auth.getCurrentUser();
    }

    public static void updUser(UserProfileChangeRequest up){
        // Profile changes apply only to a signed-in user; with none the call does nothing, and the
        // completion result is not passed on either way.
        FirebaseUser uu=auth.getCurrentUser();
        if(uu!=null){
            uu.updateProfile(up).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
        }
    }

    public static void delUser(){
        FirebaseUser uu=auth.getCurrentUser();
        if(uu!=null){
            uu.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
        }
    }

    //匿名登陆
    public static void loginAnonymously() {
        auth.signInAnonymously()
                .addOnCompleteListener(curActivity(), new AuthListener(AuthListener.AUTH_TYPE.LOGIN));
    }

    //关联 GoogleAccount
    public static void googleCredential(String idToken) {
        // A null access token is passed, so only the ID token identifies the Google account.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        linkWith(credential);
    }

    //关联 Facebook
    public static void facebookCredential(String token) {
        AuthCredential credential=FacebookAuthProvider.getCredential(token);
        linkWith(credential);
    }

    //关联 Email
    public static void emailCredential(String email,String pwd) {
        AuthCredential credential= EmailAuthProvider.getCredential(email,pwd);
        linkWith(credential);
    }

    /**
     * Needs a current user, since linkWithCredential is called on it directly; the outcome is only
     * logged, never sent to Unity.
     */
    private static void linkWith(AuthCredential credential) {
        auth.getCurrentUser().linkWithCredential(credential)
                .addOnCompleteListener(curActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            MediationLog.i("FirebaseAuth", "用户linkWith关联成功！！！");
                        } else {
                            MediationLog.w("FirebaseAuth", "用户linkWith关联失败：" + task.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the provider with the given provider ID from the current user; the result reaches
     * Unity as an UNLINK event.
     */
    public static void unLink(String AccountPid){
        auth.getCurrentUser().unlink(AccountPid)
                .addOnCompleteListener(curActivity(),new AuthListener(AuthListener.AUTH_TYPE.UNLINK));
    }

    public static void createEmail(String account,String pwd){
        // These listeners are registered without an Activity, so unlike the anonymous login and
        // unlink listeners they are not removed when the activity stops.
        auth.createUserWithEmailAndPassword(account,pwd)
                .addOnCompleteListener(new AuthListener(AuthListener.AUTH_TYPE.REGSITER));
    }

    public static void loginEmail(String account,String pwd){
        auth.signInWithEmailAndPassword(account,pwd)
                .addOnCompleteListener(new AuthListener(AuthListener.AUTH_TYPE.LOGIN));
    }

    public static void loginOut(){
        auth.signOut();
    }

    private static Activity  curActivity(){
        return UnityPlayer.currentActivity;
    }
}
