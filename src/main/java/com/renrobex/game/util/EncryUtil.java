/*
 * Computes the MD5 hex digest of a string, always 32 lowercase characters, or returns "" on any
 * failure.
 */
package com.renrobex.game.util;

import com.jg.sdk.mediation.MediationLog;

import java.math.BigInteger;
import java.security.MessageDigest;

public class EncryUtil {
    /***
     * MD5加密 生成32位md5码
     */
    public static String MD5(String str) {
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            String strmd5 = "";
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            md.update(str.getBytes());
            byte[] bytes = md.digest();
            BigInteger bigInteger=new BigInteger(1, bytes);
            strmd5 = bigInteger.toString(16);
            // toString(16) drops leading zeros, so a digest whose hex starts with "0a" gives 31
            // characters and gets one "0" added back.
            while(strmd5.length() < 32) {//不足32位
                strmd5 = "0" + strmd5;
            }
            return strmd5;
        }catch (Exception e){
            e.printStackTrace();
            MediationLog.e("EncryUtil","MD5加密错误："+e.getMessage());
        }
        // A null str fails in getBytes and ends up here.
        return "";
    }
}
