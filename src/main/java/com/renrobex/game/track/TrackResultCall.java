/*
 * Forwards result strings to the Unity object named XbdAPI through UnitySendMessage, with one
 * receiving method for each kind of result. Each call does this only when MediationUtil.Platform
 * is 1, as set by XbdApi.SetPlatform; on other platforms the result is dropped. Some Unity method
 * names differ from the Java ones: VersionCall sends to VerCall and VerifyOrderCall to
 * VfOrderCall.
 */
package com.renrobex.game.track;

import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;

public class TrackResultCall {

    static TrackResultCall _instance;

    /**
     * Creates the shared instance on first use.
     */
    public static TrackResultCall Instace(){
        if(_instance == null){
            _instance = new TrackResultCall();
        }
        return  _instance;
    }

    public  void InitCall(String params) {
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "InitCall", params);
        }
    }

    public  void FbLoginCall(String params){
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "FbLoginCall", params);
        }
    }

    public  void VersionCall(String params){
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "VerCall", params);
        }
    }

    public  void SerialNCall(String params){
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "SerialNCall", params);
        }
    }

    public  void VerifyOrderCall(String params){
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "VfOrderCall", params);
        }
    }

    public  void UserGetCall(String params){
        if(MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("XbdAPI", "UserGetCall", params);
        }
    }
}
