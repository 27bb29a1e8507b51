/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the caller's key
 * string as raw key bytes and a fixed IV, and carries ciphertext as Base64 text. encrypt and
 * decrypt swallow every error and return an empty string or null instead. decryptSegment first
 * forces the key to 16 characters, then keeps the part of the plaintext before the first colon.
 * generateRandomKey returns a fresh Base64 key.
 */
package com.velletix.android.device.sdk.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String IV_VALUE = "DEVICE-AES000000";
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String generateRandomKey()
            throws Throwable {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        // 128 bits gives 16 bytes, which NO_WRAP Base64 encodes as 24 characters with no line
        // breaks.
        keyGenerator.init(128);
        SecretKey generatedKey = keyGenerator.generateKey();
        byte[] aesKey = generatedKey.getEncoded();
        return Base64.encodeToString(aesKey, Base64.NO_WRAP);
    }

    /**
     * 加密
     */
    public static String encrypt(String content, String key) {
        String encrypt = "";
        try {
            // A null key or empty content returns "" without encrypting; any failure, such as a
            // key length AES rejects, also leaves "".
            if (key != null && !"".equals(content)) {
                //使用密钥,构建一个SecretKeySpec对象,String秘钥,String AES
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
                //构建一个IvParameterSpec对象
                IvParameterSpec ivSpec = new IvParameterSpec(IV_VALUE.getBytes());
                // The key length picks the AES variant: 16, 24 or 32 bytes give AES-128, 192 or
                // 256.
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                encrypt = Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
            }
        } catch (Throwable e) {
        }

        return encrypt;
    }

    /**
     * Round-trips a fixed text through encrypt and decrypt with a 16-character key and prints both
     * results.
     */
    public static void selfTest(String[] args)
            throws Throwable {

        String key = "DEVICE-AES000001";
        String content = "123456";

        String str = AesHelper.encrypt(content, key);
        System.out.println("encrypt:" + str);

        System.out.println("decrypt:" + AesHelper.decrypt(str, key));
    }

    public static String decrypt(String content, String key) {
        String plain = null;
        try {
            // An empty or null key or content yields null, and so does any failure such as a wrong
            // key or bad padding, since the catch is empty.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
                //使用密钥,构建一个SecretKeySpec对象,String秘钥,String AES
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
                //构建一个IvParameterSpec对象
                IvParameterSpec ivSpec = new IvParameterSpec(IV_VALUE.getBytes());
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));

                plain = new String(encrypted, UTF8);
            }
        } catch (Throwable e) {
        }
        return plain;
    }

    /**
     * 密钥左侧补0或截断为16位后解密，返回第一个':'之前的部分
     */
    public static String decryptSegment(String content, String key) {
        String plainId = null;
        try {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(key)) {
                int keyLength = 16;
                String paddedKey = key;
                // Pads on the left with '0': key "abc" becomes thirteen zeros followed by "abc",
                // while a 20-character key keeps only its first 16 characters.
                if (key.length() <= keyLength) {
                    int padding = keyLength - key.length();
                    for (int x = 0; x < padding; x++) {
                        paddedKey = "0" + paddedKey;
                    }
                } else {
                    paddedKey = key.substring(0, keyLength);
                }

                // If decrypt returns null the split throws and the catch leaves null; plaintext
                // "id42:extra" gives "id42", and plaintext with no colon comes back whole.
                plainId = decrypt(content, paddedKey).split(":")[0];
            }
        } catch (Throwable e) {

        }

        return plainId;
    }
}
