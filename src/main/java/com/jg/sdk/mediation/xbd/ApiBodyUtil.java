/*
 * Converts xbd API payloads in both directions. Decryption parses a JSON envelope into
 * ApiBody<String>, derives an AES key from the secret key plus the envelope's time, and replaces
 * the data field with the decrypted text. Encryption serializes non-String objects to JSON with
 * the shared Gson instance, then hands the text to AESUtil together with the secret key and secret
 * id.
 */
package com.jg.sdk.mediation.xbd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AESUtil;
import com.jg.sdk.mediation.util.EncryUtil;

public class ApiBodyUtil {

    static Gson gson=new Gson();


    //接口数据解密
    public static ApiBody<String> ApiDecrypt(String data, String secretId, String secretKey){
        ApiBody<String> apiBody= gson.fromJson(data, new TypeToken<ApiBody<String>>(){}.getType());
        // The key is MD5 of secretKey followed by the envelope time. If the result is shorter than
        // 32 characters, it is right-padded with '0'; for example, a 30-character result gets "00"
        // appended.
        String key=EncryUtil.MD5(secretKey +apiBody.getTime());
        if(key.length()<32){
            int len=key.length();
            for(int n=len;n<32;n++){
                key+="0";
            }
        }
        try {
            if (apiBody.getData()!=null) {
                String endata=apiBody.getData();
                endata= AESUtil.Decrypt(endata,key,secretId);
                apiBody.setData(endata);
            }
        }
        catch (Exception e)
        {
            MediationLog.i("XbdClient","解密数据错误："+e.getMessage());
            // On failure the data stays encrypted and the code becomes SYS_ERROR instead of an
            // exception, so callers must check the code.
            apiBody.setCode(ErrorCode.SYS_ERROR);
        }
        return apiBody;
    }

    //接口数据加密
    public static  String ApiEncrypt(Object data, String secretId, String secretKey) {
        // Strings are encrypted as they are, without Gson adding JSON quotes, and with secretKey
        // itself rather than a derived key.
        if(data instanceof String){
            MediationLog.i("XbdClient","加密接口数据："+data.toString());
            return AESUtil.Encrypt(data.toString(),secretKey,secretId);
        }

        String json=gson.toJson(data);
        MediationLog.i("XbdClient","加密接口数据："+json);

        return AESUtil.Encrypt(json,secretKey,secretId);
    }
}
