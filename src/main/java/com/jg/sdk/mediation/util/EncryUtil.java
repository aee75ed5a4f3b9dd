/*
 * Hashes a string with MD5 and returns 32 lowercase hex digits, or an empty string if hashing
 * fails.
 */
package com.jg.sdk.mediation.util;

import com.jg.sdk.mediation.MediationLog;

import java.math.BigInteger;
import java.security.MessageDigest;

public class EncryUtil {
    public static String MD5(String str) {
        String strRet = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            // BigInteger drops leading zero digits, so a digest starting with 0x0f prints 31
            // characters and the loop prepends one "0".
            strRet = new BigInteger(1, md5.digest()).toString(16);
            // 补齐前导0至32位
            while (strRet.length() < 32) {
                strRet = "0" + strRet;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MediationLog.e("EncryUtil","MD5加密错误："+e.getMessage());
        }
        return strRet;
    }
}
