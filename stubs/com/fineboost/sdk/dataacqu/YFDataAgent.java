// Stand-in for the fineboost data SDK (not served): init answers success on the main looper for
// a context and failure without one; the log switch and the context are kept for a test to read.
package com.fineboost.sdk.dataacqu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;

public class YFDataAgent {
    public static boolean logSwitch;
    public static Context context;

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static void init(Context ctx, AcquInitCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ctx == null) {
                callBack.onInitFailed("context is null");
                return;
            }
            context = ctx;
            callBack.onInitSuccess();
        });
    }
}
