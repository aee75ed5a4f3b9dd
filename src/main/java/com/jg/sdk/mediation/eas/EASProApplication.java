/*
 * Starts the YFDataAgent data-collection SDK when the application process creates this
 * Application, passing itself as the context, and logs either success or the failure message under
 * the EASProClient tag.
 */
package com.jg.sdk.mediation.eas;

import android.app.Application;

import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;
import com.jg.sdk.mediation.MediationLog;

public class EASProApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YFDataAgent.init(this, new AcquInitCallBack() {
            @Override
            public void onInitSuccess() {
                MediationLog.i("EASProClient", "初始化成功");
            }
            @Override
            public void onInitFailed(String s) {
                MediationLog.i("EASProClient", "初始化失败:"+s);
            }
        });
    }
}
