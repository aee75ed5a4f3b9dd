/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, taking the key and IV as
 * UTF-8 text and carrying the ciphertext as Base64. Encrypt and Decrypt mirror each other, so a
 * string made by Encrypt with a given key and IV is read back by Decrypt with the same pair. Both
 * log any failure and return an empty string instead of throwing, so an empty result can mean a
 * failure as well as an empty plaintext.
 */
package com.renrobex.game.util;

import com.jg.sdk.mediation.MediationLog;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public class AESUtil {
    public static String Decrypt(String message, String key, String iv){
        try {
            // The BouncyCastle provider is registered before getInstance so the "PKCS7Padding"
            // transformation can be resolved. Security.addProvider ignores a provider that is
            // already installed, so repeated calls add nothing.
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher2 = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long. For example, a 32-character hex
            // string gives 32 bytes and so AES-256.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            AlgorithmParameters params2 = AlgorithmParameters.getInstance("AES");
            // CBC needs a 16-byte IV, so iv must encode to exactly 16 UTF-8 bytes; otherwise init
            // throws and the method returns "".
            params2.init(new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            cipher2.init(Cipher.DECRYPT_MODE, spec, params2);
            byte[] base64De = Base64.decode(message);
            byte[] decrypt = cipher2.doFinal(base64De);
            return new String(decrypt, "UTF-8");
        }catch (Exception e){
            System.out.println("解谜错误："+e.getMessage());
            return "";
        }
    }

    public static String Encrypt(String message, String key, String iv) {
        try {
            Security.addProvider(new BouncyCastleProvider());
            // 创建AES加密器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 生成AES密钥
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            // 生成IV向量
            AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
            // The same key and IV length rules as in Decrypt apply here.
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            params.init(ivParamSpec);
            // 初始化加密器
            cipher.init(Cipher.ENCRYPT_MODE, spec, params);
            // 加密数据
            byte[] encrypted = cipher.doFinal(message.getBytes("UTF-8"));
            // 将加密后的数据转换为Base64编码
            String encodedData = new String(Base64.encode(encrypted), "UTF-8");
            // Removes any CRLF pairs so the Base64 text is returned as a single line.
            return encodedData.replaceAll("\r\n","");
        }catch (Exception e){
            MediationLog.e("AESUtil","加密错误："+e.getMessage());
            return "";
        }
    }

}
