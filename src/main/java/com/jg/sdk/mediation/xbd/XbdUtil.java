/*
 * Holds the process-wide SDK state in public static fields that XbdClient reads and writes: user
 * id, token, secret id and key, device id and Firebase token. It also builds signed request
 * headers. The uid and token persist in private SharedPreferences named after SecretId, so
 * SecretId must be set before saving or loading them. Both server base URLs come from the
 * xbd.server system property, with a built-in default for each.
 */
package com.jg.sdk.mediation.xbd;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.EncryUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class XbdUtil {


    public static long UID=0; //用户Id
    public static String Token=""; //xbd 请求token

    public static String SecretId="" ;  //Secret ID
    public static String SecretKey="";  //Secret Key
    public static String otherId;

    public static String derviceId; //设备Id

    public static String FireBaseToken="";


    //通用请求Header头
    public static Map<String, String> GetHeader(String json) {

        Map<String,String> map=new HashMap<String,String>();
        // The signature is MD5 of SecretId, the millisecond time and the JSON body joined
        // together. For example, id "a", time 1000 and body "{}" sign "a1000{}", and the time
        // header is sent as "1000".
        long time= System.currentTimeMillis();
        String signature =SecretId+time+json;
        map.put("time",time+"");
        map.put("secretId", SecretId);
        map.put("signature",EncryUtil.MD5(signature));

        MediationLog.i("XbdUtil","time:"+map.get("time"));
        MediationLog.i("XbdUtil","secretId:"+map.get("secretId"));
        MediationLog.i("XbdUtil","signature:"+map.get("signature"));
        MediationLog.i("XbdUtil","data:"+json);

        return map;
    }


    public static boolean CheckInit(){
        // A null or empty id or key counts as uninitialized; the method logs and returns false
        // instead of throwing.
        if(SecretId==null||SecretId.equals("")||SecretKey==null||SecretKey.equals("")) {
            MediationLog.i("MediationUtil", "请先初始化相关sdk");
            return false;
        }
        return true;
    }

    public static boolean CheckInitAndUserId(){
        // A UID of 0 means no user id has been restored or assigned yet.
        if(SecretId==null||SecretId.equals("")||SecretKey==null||SecretKey.equals("")||UID==0) {
            MediationLog.i("MediationUtil", "请先初始化相关sdk");
            return false;
        }
        return true;
    }


    public static void SaveUidAndToken(){
        SharedPreferences mySharedPreferences= UnityPlayer.currentActivity.getSharedPreferences(SecretId+"_user",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // The clear removes every other key in this preferences file before both values are
        // written, and commit writes them synchronously.
        editor.clear();
        editor.putLong("uid",UID);
        editor.putString("token",Token);
        editor.commit();
    }

    public static void InitUidAndToken(){
        MediationLog.i("XbdClient","InitUidAndToken：");
        SharedPreferences sharedPreferences= UnityPlayer.currentActivity.getSharedPreferences(SecretId+"_user",
                Activity.MODE_PRIVATE);

        // The contains checks leave the in-memory value untouched when a key is absent, instead of
        // resetting it to the default.
        if (sharedPreferences.contains("uid")){
            UID= sharedPreferences.getLong("uid",0);
        }
        if (sharedPreferences.contains("token")){
            Token= sharedPreferences.getString("token","");
        }

        MediationLog.i("XbdClient","InitUidAndToken："+UID+"==="+Token);
    }


    //分析请求
    public static String AnalyticsUrl(){
        return System.getProperty("xbd.server","https://analytics.sample-studio.example/");
    }


    //外部请求
    public static String PayOrderUrl(){
        // This reads the same property as AnalyticsUrl, so setting xbd.server points both
        // analytics and order requests at one server.
        return System.getProperty("xbd.server","https://small.sample-studio.example/");
    }



    public enum XB_ENV {

    }


}
