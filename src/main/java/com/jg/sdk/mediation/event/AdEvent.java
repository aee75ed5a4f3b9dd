/*
 * Forwards ad lifecycle events for rewarded video, interstitial and banner ads to the Unity
 * GameObject AdEvent through UnitySendMessage. Each method sends one event, naming the Unity
 * method to call. Every method sends only when MediationUtil.Platform is 1 and otherwise does
 * nothing. Plain notifications carry an empty string, error codes and the state flag carry their
 * decimal or boolean text, and impression and banner events carry Gson JSON of an AdImpression or
 * MAdInfo.
 */
package com.jg.sdk.mediation.event;

import com.google.gson.Gson;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdImpression;
import com.jg.sdk.mediation.util.MAdInfo;
import com.unity3d.player.UnityPlayer;

public class AdEvent {
    /**
     * One Gson instance per AdEvent, reused for every serialised payload.
     */
    Gson gson = new Gson();

    //初始化成功
    public void adInitOk() {
        // The same Platform 1 guard opens every method, so on any other platform this class sends
        // no events at all.
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "AdInitOk", "");
        }
    }

    //广告展示成功后返回的广告数据
    public void adImpression(AdImpression adInfo) {
        if (MediationUtil.Platform == 1) {
            // Gson writes the object's fields as JSON; a null adInfo would be sent as the text
            // null.
            UnityPlayer.UnitySendMessage("AdEvent", "AdImpression", gson.toJson(adInfo));
        }
    }

    //视频打开
    public void videoOpen() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoOpen", "");
        }
    }

    //视频关闭
    public void videoClose() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoClose", "");
        }
    }

    //广告状态改变
    public void videoChangedState(boolean siVideoAdPlay) {
        if (MediationUtil.Platform == 1) {
            // The boolean becomes the text true or false, which the Unity side must parse back.
            UnityPlayer.UnitySendMessage("AdEvent", "VideoChangedState", siVideoAdPlay + "");
        }
    }

    //视频广告播放
    public void videoStart() {
        if (MediationUtil.Platform == 1) {
            // The Java name videoStart maps to the Unity method VideoStarted, and videoAdEnd maps
            // to VideoEnd, so the names differ across the bridge.
            UnityPlayer.UnitySendMessage("AdEvent", "VideoStarted", "");
        }
    }

    //视频广告播放结束
    public void videoAdEnd() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoEnd", "");
        }
    }

    //视频广告完整播放后
    public void videoRewarded() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoRewarded", "");
        }
    }

    //视频广告播放失败
    public void videoError(int errorCode) {
        if (MediationUtil.Platform == 1) {
            // Concatenating with an empty string turns a code such as -1 into the text -1.
            UnityPlayer.UnitySendMessage("AdEvent", "VideoError", errorCode + "");
        }
    }

    //视频广告点击
    public void videoClick() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoClick", "");
        }
    }

    //视频广告准备完成
    public void videoReady() {
        if (MediationUtil.Platform == 1) {
            // Video events carry no ad data; only the error methods add a payload.
            UnityPlayer.UnitySendMessage("AdEvent", "VideoReady", "");
        }
    }

    //视频广告加载失败
    public void videoLoadError(int code) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoLoadError", code + "");
        }
    }

    //视频广告曝光
    public void videoImpression() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "VideoImpression", "");
        }
    }

    //插页广告准备完成
    public void intersReady() {
        if (MediationUtil.Platform == 1) {
            // Interstitial events use the same pattern as video: an empty payload, except for the
            // load and show error codes.
            UnityPlayer.UnitySendMessage("AdEvent", "IntersReady", "");
        }
    }

    //插页广告加载失败
    public void intersLoadError(int errorCode) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersLoadError", errorCode + "");
        }
    }

    //插页广告打开
    public void intersOpen() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersOpen", "");
        }
    }

    //插页广告展示成功
    public void intersShowSuc() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersShowSuc", "");
        }
    }

    //插页广告关闭
    public void intersClose() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersClose", "");
        }
    }

    //插页广告展示失败
    public void intersShowError(int code) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersShowError", code + "");
        }
    }

    //插页广告点击
    public void intersClick() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersClick", "");
        }
    }

    //插页广告曝光
    public void intersImpression() {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "IntersImpression", "");
        }
    }

    //横幅广告加载成功
    public void banLoadOk(MAdInfo ad) {
        if (MediationUtil.Platform == 1) {
            // banLoadOk and banClick send the whole MAdInfo as JSON, unlike the video and
            // interstitial events.
            UnityPlayer.UnitySendMessage("AdEvent", "BanLoaded", gson.toJson(ad));
        }
    }

    //横幅广告加载错误
    public void banLoadError(int code) {
        if (MediationUtil.Platform == 1) {
            // A banner load failure sends only the numeric code.
            UnityPlayer.UnitySendMessage("AdEvent", "BanLoadError", code+"");
        }
    }

    //横幅广告点击
    public void banClick(MAdInfo ad) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("AdEvent", "BanClick", gson.toJson(ad));
        }
    }
}
