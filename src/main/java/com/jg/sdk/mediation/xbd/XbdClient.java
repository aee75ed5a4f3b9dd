/*
 * Static entry points the Unity game calls into. Init stores the secret id and key in XbdUtil,
 * creates the event object, computes the device id from the current Unity activity, restores any
 * saved uid and token, and then starts Analytics. The other methods either read XbdUtil's shared
 * static state or pass their arguments unchanged to Analytics, UserProperty or InApp. Until Init
 * runs, the getters return XbdUtil's defaults: 0, an empty string, or null for the device id.
 */
package com.jg.sdk.mediation.xbd;

import com.hy.dto.game.GameVerParam;
import com.hy.dto.pay.VerifyOrder;
import com.jg.sdk.mediation.event.XbdEvnet;
import com.jg.sdk.mediation.util.DeviceUtil;
import com.jg.sdk.mediation.xbd.analytics.Analytics;
import com.jg.sdk.mediation.xbd.analytics.InApp;
import com.jg.sdk.mediation.xbd.analytics.UserProperty;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class XbdClient {

    /**
     * This is the uid restored from preferences by InitUidAndToken; it stays 0 when none was
     * stored.
     */
    public static long XId(){
        return XbdUtil.UID;
    }

    public static String Token(){
        return XbdUtil.Token;
    }

    public static String DerviceId() {
        return XbdUtil.derviceId;
    }


    static Map<String,Object> cacheProerty=new HashMap<>();
    //获取FireBase Token
    public static String FireBaseToken(){
         return XbdUtil.FireBaseToken;
    }


    //初始化
    public static void Init(String SecretId, String SecretKey,String store) {
        // The secrets must be set before InitUidAndToken, because the preferences file it reads is
        // named after SecretId. Reordering these lines would read the file for the wrong id.
        XbdUtil.SecretKey=SecretKey;
        XbdUtil.SecretId=SecretId;

        // This replaces the instance made by the field initializer, so a reference to xbdEvnet
        // taken before Init still points to the old object.
        xbdEvnet=new XbdEvnet();
        XbdUtil.derviceId= DeviceUtil.getDeviceId(UnityPlayer.currentActivity,SecretId);
        XbdUtil.InitUidAndToken();
        Analytics.Init(SecretId,SecretKey,store);
    }


    //初始化
    public static void Init(String SecretId, String SecretKey,String store,String otherId) {
        XbdUtil.SecretKey=SecretKey;
        XbdUtil.SecretId=SecretId;
        xbdEvnet=new XbdEvnet();
        XbdUtil.derviceId= DeviceUtil.getDeviceId(UnityPlayer.currentActivity,SecretId);
        XbdUtil.InitUidAndToken();
        Analytics.Init(SecretId,SecretKey,store,otherId);
    }


    /***
     * 添加序列事件
     * @param name 序列事件名称
     * @param value 值
     */
    public static void SerialNumber(String name,long value) {
        Analytics.SerialNumber(name,value);
    }


    /***
     * 更新计数器
     ** @param name 序列事件名称
     * @param value 值
     */
    public static void UpdCounter(String name, int value) {
        Analytics.updcounter(name,value);
    }


    /***
     * 获取计数器
     ** @param name 序列事件名称
     */
    public static void GetCounter(String name) {
        // The method returns void, so the caller gets no counter value back from this call.
        Analytics.getcounter(name);
    }

    /***
     * 设置外部账号
     * @param accountId 账号Id
     */
    public static void SetAccountId(String accountId){
        UserProperty.SetAccountId(accountId);
    }

    /***
     * 设置用户属性
     * @param json 属性json字符串
     */
    public static void SetUserProperty(String json){
        UserProperty.SetUserProperty(json);
    }


    /***
     * 设置用户属性
     * @param key 属性名称
     * @param value 值
     */
    public static void SetUserProperty(String key,String value){
        UserProperty.SetUserProperty(key,value);
    }


    /***
     * 设置用户属性
     * @param key 属性名称
     * @param value 值
     */
    public static void SetUserProperty(String key,int value){
        UserProperty.SetUserProperty(key,value);
    }


    /***
     * 设置用户属性
     * @param key 属性名称
     * @param value 值
     */
    public static void SetUserProperty(String key,float value){
        UserProperty.SetUserProperty(key,value);
    }

    /***
     * 添加用户属性
     * @param key 属性名称
     * @param value 值
     */
    public static void addFloatProperty(String key,float value){
        UserProperty.addFloatProperty(key,value);
    }


    /***
     * 添加用户属性
     * @param key 属性名称
     * @param value 值
     */
    public static void addIntProperty(String key,int value){
        UserProperty.addIntProperty(key,value);
    }


    /***
     * 检查游戏内部版本是否正确
     * @param gameVerParam 游戏检查版本数据
     */
    public static void CheckVersion(GameVerParam gameVerParam){
        Analytics.CheckVersion(gameVerParam);
    }

    /***
     * CDK兑换
     *
     */
    public static void CashcodeExchange(String cashCode){
        Analytics.CashcodeExchange(cashCode);
    }



    //验单
    public static void CheckPayOrder(VerifyOrder verifyOrder, String payChannel){
        // Both the order and the channel name go to InApp.CheckOrder unchanged.
        InApp.CheckOrder(verifyOrder,payChannel);
    }

    /**
     * This instance is created when the class loads and is replaced on every Init call.
     */
    public static XbdEvnet xbdEvnet=new XbdEvnet();


}
