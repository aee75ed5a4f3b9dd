/*
 * Relays results from the Xbd client's steps to the Unity GameObject XbdClient. The steps are
 * initialisation, game version check, pay code, order verification, serial number and a counter.
 * Each step has a Finish and a Failure method. Each method passes its data string through
 * unchanged and sends only when MediationUtil.Platform is 1.
 */
package com.jg.sdk.mediation.event;

import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;

public class XbdEvnet {

    //初始化成功
    public void InitFinish(String data) {
        if (MediationUtil.Platform == 1) {
            // Unity method names are looked up by text at runtime, so each target string here must
            // match the receiver on the Unity side exactly as written.
            UnityPlayer.UnitySendMessage("XbdClient", "initFinish", data);
        }
    }

    //初始化失败
    public void InitFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "initFailure", data);
        }
    }

    //游戏版本验证成功
    public void VersionFinish(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "gameverFinish", data);
        }
    }

    //游戏版本验证失败
    public void VersionFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "gameverFailure", data);
        }
    }

    //pay code成功
    public void CashcodeFinish(String data) {
        if (MediationUtil.Platform == 1) {
            // The failure counterpart below is sent as cashCodeFailure, with a capital C, while
            // this one is cashcodeFinish.
            UnityPlayer.UnitySendMessage("XbdClient", "cashcodeFinish", data);
        }
    }

    //pay code失败
    public void CashcodeFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "cashCodeFailure", data);
        }
    }

    //验证订单成功
    public void CheckOrderFinish(String data) {
        if (MediationUtil.Platform == 1) {
            // The CheckOrder methods target virifyOrderFinish and virifyOrderFailure, with that
            // spelling, not names based on CheckOrder.
            UnityPlayer.UnitySendMessage("XbdClient", "virifyOrderFinish", data);
        }
    }

    //验证订单失败
    public void CheckOrderFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "virifyOrderFailure", data);
        }
    }

    //获取流水号成功
    public void SerialNumberFinish(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "serialNumberFinish", data);
        }
    }

    //获取流水号失败
    public void SerialNumberFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "serialNumberFailure", data);
        }
    }

    //成功
    public void CounterFinish(String data) {
        if (MediationUtil.Platform == 1) {
            // The counter pair follows the same pattern, sending to counterFinish and
            // counterFailure.
            UnityPlayer.UnitySendMessage("XbdClient", "counterFinish", data);
        }
    }

    //失败
    public void CounterFailure(String data) {
        if (MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("XbdClient", "counterFailure", data);
        }
    }

}
