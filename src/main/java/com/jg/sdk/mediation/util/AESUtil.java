/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using the BouncyCastle
 * provider for that padding name and BouncyCastle's Base64 codec for the text form of the
 * ciphertext. Encrypt turns UTF-8 text into Base64 ciphertext and Decrypt reverses it, so they
 * round-trip only with the same key and IV strings. Both methods catch every exception and return
 * an empty string.
 */
package com.jg.sdk.mediation.util;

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

    /**
     * AES 的 CBC 模式下解密
     *
     * @param sourceContent
     * 需要解密的字符串
     * @param secretKey
     * 解密秘钥
     * @param iv
     * 128位，固定向量
     * @return 解密之后的数据
     */
    public static String Decrypt(String sourceContent, String secretKey, String iv) {
        try {
            // Security.addProvider does nothing when a provider of the same name is already
            // installed, so registering on each call is harmless; it must come before getInstance
            // so the PKCS7Padding name resolves.
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key is the raw UTF-8 bytes of secretKey, so it must encode to 16, 24 or 32
            // bytes, and the IV must encode to exactly 16 bytes; otherwise init throws and the
            // method returns an empty string.
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES");
            AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
            params.init(new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            cipher.init(Cipher.DECRYPT_MODE, key, params);
            byte[] bytes = cipher.doFinal(Base64.decode(sourceContent));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            System.out.println("解谜错误：" + e.getMessage());
        }
        // An empty result can mean either a failure or a ciphertext whose plaintext was empty.
        return "";
    }

    /**
     * AES 的 CBC 模式下加密
     *
     * @param sourceContent
     * 要加密的字符串
     * @param secretKey
     * 加密秘钥
     * @param iv 128位，固定向量
     * @return 加密之后的数据
     */
    public static String Encrypt(String sourceContent, String secretKey, String iv) {
        try {
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES");
            AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
            params.init(new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            cipher.init(Cipher.ENCRYPT_MODE, key, params);
            byte[] bytes = cipher.doFinal(sourceContent.getBytes("UTF-8"));
            String source = new String(Base64.encode(bytes),"UTF-8");
            // Removes any CRLF pairs so the Base64 result is a single line.
            source = source.replaceAll("\r\n","");
            return source;
        } catch (Exception e) {
            MediationLog.e("AESUtil","加密错误："+e.getMessage());
        }
        return "";
    }
}
