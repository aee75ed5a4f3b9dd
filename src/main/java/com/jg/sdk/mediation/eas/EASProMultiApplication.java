/*
 * Does the same YFDataAgent initialisation as EASProApplication, with the same logging, but
 * extends MultiDexApplication. Apps that need multidex can use this class as their Application
 * without losing the SDK start-up.
 */
package com.jg.sdk.mediation.eas;

import androidx.multidex.MultiDexApplication;

import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;
import com.jg.sdk.mediation.MediationLog;

public class EASProMultiApplication extends MultiDexApplication {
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
