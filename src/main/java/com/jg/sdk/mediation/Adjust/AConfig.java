/*
 * Wraps an Adjust AdjustConfig that is built once in the constructor with the environment and
 * tracking listeners, then adjusted through setters that each forward one value to it. The setters
 * only matter before getConfig hands the object to AdjustClient.Init, which passes it to
 * Adjust.onCreate. The Unity player's current activity is used as the context, so it must already
 * be set when the constructor runs.
 */
package com.jg.sdk.mediation.Adjust;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.jg.sdk.mediation.Adjust.Listener.AttributionChangedListener;
import com.jg.sdk.mediation.Adjust.Listener.EventTrackingListene;
import com.unity3d.player.UnityPlayer;

public class AConfig {
    /**
     * Made in the constructor and never replaced, so every setter and getConfig work on the same
     * object.
     */
    private AdjustConfig config;
    public AConfig(String Token, int env, boolean isLog) {
        // Only 0 selects the sandbox environment; any other value, such as 1 or 2, selects
        // production.
        if (env == 0) {
            config = new AdjustConfig(UnityPlayer.currentActivity, Token, AdjustConfig.ENVIRONMENT_SANDBOX, isLog);
        } else {
            config = new AdjustConfig(UnityPlayer.currentActivity, Token, AdjustConfig.ENVIRONMENT_PRODUCTION, isLog);
        }
        // Event and session outcomes all go to log-only listeners, each a separate instance of the
        // same class.
        config.setOnEventTrackingSucceededListener(new EventTrackingListene());
        config.setOnEventTrackingFailedListener(new EventTrackingListene());
        config.setOnSessionTrackingSucceededListener(new EventTrackingListene());
        config.setOnSessionTrackingFailedListener(new EventTrackingListene());
        config.setOnAttributionChangedListener(new AttributionChangedListener());
    }

    public void setEventBufferingEnabled(boolean isActive){
        config.setEventBufferingEnabled(isActive);
    }
    public void setSendInBackground(boolean isActive) {
        config.setSendInBackground(isActive);
    }
    /**
     * Maps integer codes 2 through 8 to levels from VERBOSE up to SUPRESS, so 4 sets INFO. Any
     * other code, such as 0 or 9, leaves the current level unchanged.
     */
    public void setLog(int log){
        switch (log){
            case 2:
                config.setLogLevel(LogLevel.VERBOSE);
                break;
            case 3:
                config.setLogLevel(LogLevel.DEBUG);
                break;
            case 4:
                config.setLogLevel(LogLevel.INFO);
                break;
            case 5:
                config.setLogLevel(LogLevel.WARN);
                break;
            case 6:
                config.setLogLevel(LogLevel.ERROR);
                break;
            case 7:
                config.setLogLevel(LogLevel.ASSERT);
                break;
            case 8:
                config.setLogLevel(LogLevel.SUPRESS);
                break;
        }
    }
    public void setSdkPrefix(String SdkPrefix){
        config.setSdkPrefix(SdkPrefix);
    }
    public void setProcessName(String ProcessName){
        config.setProcessName(ProcessName);
    }
    public void setDefaultTracker(String Tracker){
        config.setDefaultTracker(Tracker);
    }
    public void setDeviceKnown(boolean isKnow){
        config.setDeviceKnown(isKnow);
    }
    public void setDelayStart(double delay){
        config.setDelayStart(delay);
    }
    public void setUserAgent(String UserAgent){
        config.setUserAgent(UserAgent);
    }
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4){
        config.setAppSecret(secretId,info1,info2,info3,info4);
    }
    public void setExternalDeviceId(String ExternalDeviceId){
        config.setExternalDeviceId(ExternalDeviceId);
    }
    public void setPreinstallTrackingEnabled(boolean isActive){
        config.setPreinstallTrackingEnabled(isActive);
    }
    public void setPreinstallFilePath(String PreinstallFilePath){
        config.setPreinstallFilePath(PreinstallFilePath);
    }
    public void setNeedsCost(boolean state){
        config.setNeedsCost(state);
    }

    /**
     * The answer comes from the Adjust config itself, so it reflects the token and environment
     * given in the constructor.
     */
    public boolean isValid(){
        return config.isValid();
    }
    public void setUrlStrategy(String UrlStrategy){
        config.setUrlStrategy(UrlStrategy);
    }
    /**
     * Returns the field itself, so setter calls made afterwards still change the object the caller
     * holds.
     */
    public AdjustConfig getConfig(){
        return config;
    }
}
