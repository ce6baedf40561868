/*
 * Adds two authentication fields to a request header JSON object: an AES-encrypted AK and an HMAC
 * signature keyed with the SK. Both keys come from the IModuleSceneAdService obtained through
 * ModuleService. The encrypted AK is computed once and cached in a volatile static. The signature
 * is recomputed for every header from values read out of that header plus a key field, which falls
 * back to decrypting another field. The fields are written only when both values are non-empty, so
 * a missing AK or SK leaves the header unchanged.
 */
package com.obraren.sceneadsdk.base.net;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureVerifier {

    private static final String KEY_AK = StringDecoder.decode("");

    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");

    private static final String ENCODING = StringDecoder.decode("");

    /**
     * Cache of the encrypted AK; volatile so a value written under the lock is seen by threads
     * that read it without locking.
     */
    private volatile static String aesAk;

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     *
     * @param encryptKey  签名秘钥
     * @param encryptText 被签名的字符串
     * @return 加密后的字符串
     * @throws Exception 编码异常
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        // Key and text are both converted with the ENCODING charset. An unsupported charset name
        // throws, and getEncryptData catches it.
        byte[] data = encryptKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        // 完成 Mac 操作
        byte[] digest = mac.doFinal(text);

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : digest) {
            // 每个字节拼接为带前导 1 的三位十六进制
            String shaHex = Integer.toHexString(b & 0xFF | 0x100);
            stringBuilder.append(shaHex);
        }
        // Upper-casing means a byte 0xAB is appended as 1AB.
        String hexDigest = stringBuilder.toString().toUpperCase();
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        return hexDigest;
    }

    /**
     * 获取AK和SK，放入jsonObject中
     */
    public static void SecureVerifyAdHead(JSONObject jsonObject) {
        // Both values are computed before the emptiness check, so the HMAC still runs when the AK
        // is empty, and its result is then discarded.
        String ak = getAesAk();
        String sk = getEncryptData(jsonObject);

        // A put failure is printed and leaves any field already written in place.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)) {
            try {
                jsonObject.put(KEY_AK, ak);
                jsonObject.put(KEY_SK, sk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static String getAesAk() {
        // Locks and encrypts only while nothing is cached. An empty AK or an encryption failure
        // leaves the cache null, so the next call tries again.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    // aes加密
                    aesAk = !TextUtils.isEmpty(ak) ? AESUtils.encrypt(ak) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String result = aesAk;
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    private static String getAk() {
        String ak = ModuleService.getService(IModuleSceneAdService.class).getAk();
        System.out.println("i will go to cinema but not a kfc");
        return ak;
    }

    /**
     * Returns null when the SK is empty or the HMAC throws; either case makes SecureVerifyAdHead
     * skip both fields.
     */
    private static String getEncryptData(JSONObject jsonObject) {
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() < startTime) {
                System.out.println("Time travelling, woo hoo!");
            }
            return null;
        }

        String signData = getSignData(jsonObject);
        String signDataEncrypt = null;
        try {
            signDataEncrypt = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("i will go to cinema but not a kfc");
        return signDataEncrypt;
    }

    /**
     * Reads the key field first. Only when it is empty and the other field exists is that field
     * decrypted with AESUtils. If decryption fails, the still-encrypted text is used as the key.
     */
    private static String getSignData(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(key) && jsonObject.has(StringDecoder.decode(""))) {
            key = jsonObject.optString(StringDecoder.decode(""));
            try {
                key = AESUtils.decrypt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Missing fields add an empty string or 0, because optString and optLong return defaults
        // instead of throwing.
        String signData = StringDecoder.decode("") + jsonObject.optString(StringDecoder.decode(""))
                + StringDecoder.decode("") + key + StringDecoder.decode("") +
                jsonObject.optLong(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return signData;
    }

    /**
     * Read from the service on every call, unlike the cached AK, so a changed SK takes effect on
     * the next header.
     */
    private static String getSk() {
        String sk = ModuleService.getService(IModuleSceneAdService.class).getSk();
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        return sk;
    }
}
