/*
 * Unwraps and wraps encrypted API payloads. ApiDecrypt parses the JSON envelope into ApiBody,
 * derives a per-message key from secretKey and the envelope's time, and replaces the data field
 * with its plaintext. ApiEncrypt serializes a body to JSON and encrypts it with secretKey and
 * secretId directly, without the time-derived key.
 */
package com.renrobex.game.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;

public class ApiBodyUtil {
    /**
     * LAZILY_PARSED_NUMBER keeps untyped numbers as values parsed on demand, so long numeric
     * fields are not forced into doubles.
     */
    static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    public static ApiBody<String> ApiDecrypt(String data, String secretId, String secretKey){
        ApiBody<String> result = gson.fromJson(data,new TypeToken<ApiBody<String>>(){}.getType());
        String key = com.jg.sdk.mediation.util.EncryUtil.MD5(secretKey+result.getTime());
        // Pads the derived key to 32 characters with trailing zeros. For example, a 30-character
        // result gets "00" appended.
        if(key.length()<32){
            int len = key.length();
            for (int i=len;i<32;i++){
                key = key+"0";
            }
        }
        try {
            // Only a non-null data field is decrypted. An exception sets the code to SYS_ERROR,
            // while the other fields keep their parsed values.
            if(result.getData()!=null)result.setData(com.jg.sdk.mediation.util.AESUtil.Decrypt(result.getData(),key,secretId));
        }catch (Exception e){
            ApiLog.i("解密数据错误："+e.getMessage());
            result.setCode(ErrorCode.SYS_ERROR);
        }
        return result;
    }
    public static String ApiEncrypt(Object body, String secretId,String secretKey){
        // A String body is encrypted as it is, so it is not wrapped in the JSON quotes that
        // gson.toJson would add.
        if(body instanceof String){
            ApiLog.i("加密接口数据："+body.toString());
            return com.jg.sdk.mediation.util.AESUtil.Encrypt(body.toString(),secretKey,secretId);
        }
        String json = gson.toJson(body);
        ApiLog.i("加密接口数据："+json);
        return com.jg.sdk.mediation.util.AESUtil.Encrypt(json,secretKey,secretId);
    }
}
