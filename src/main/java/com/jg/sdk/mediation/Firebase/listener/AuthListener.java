/*
 * Turns the outcome of a Firebase auth task into a Unity message to the FirebaseEvent object. The
 * Unity method is chosen from the operation type given at construction and from whether the task
 * succeeded.
 */
package com.jg.sdk.mediation.Firebase.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;

public class AuthListener implements OnCompleteListener<AuthResult> {

    /**
     * Fixed per instance, so a new listener is made for each task.
     */
    private AUTH_TYPE authType;

    public AuthListener(AUTH_TYPE authType) {
        this.authType = authType;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            MediationLog.i("FirebaseAuth", "用户操作成功 ！！！" + authType);
            if (authType == AUTH_TYPE.LOGIN) {
                // Messages are sent only when MediationUtil.Platform equals 1; otherwise the
                // outcome is only logged. On success the payload is empty.
                if (MediationUtil.Platform == 1) {
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callLogin", "");
                }
            } else if (authType == AUTH_TYPE.REGSITER) {
                if (MediationUtil.Platform == 1) {
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callRegister", "");
                }
            } else if (authType == AUTH_TYPE.UNLINK) {
                if (MediationUtil.Platform == 1) {
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callUnLink", "");
                }
            }
        } else {
            MediationLog.i("FirebaseAuth", "用户用户操作失败！！！" + authType);
            if (authType == AUTH_TYPE.LOGIN) {
                if (MediationUtil.Platform == 1) {
                    // On failure the exception message is the payload, e.g. a failed LOGIN calls
                    // callLoginError with that text.
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callLoginError", task.getException().getMessage());
                }
            } else if (authType == AUTH_TYPE.REGSITER) {
                if (MediationUtil.Platform == 1) {
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callRegisterError", task.getException().getMessage());
                }
            } else if (authType == AUTH_TYPE.UNLINK) {
                if (MediationUtil.Platform == 1) {
                    UnityPlayer.UnitySendMessage("FirebaseEvent", "callUnLinkError", task.getException().getMessage());
                }
            }
        }
    }

    /**
     * Names the three operations this listener reports; each maps to a pair of Unity methods, such
     * as callRegister and callRegisterError for REGSITER.
     */
    public enum AUTH_TYPE {
        LOGIN("login"),
        REGSITER("register"),
        UNLINK("unlink");

        private String key;

        AUTH_TYPE(String key) {
            this.key = key;
        }
    }
}
