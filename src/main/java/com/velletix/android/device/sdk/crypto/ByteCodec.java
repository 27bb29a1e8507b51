package com.velletix.android.device.sdk.crypto;

import android.util.Base64;

/**
 * 密文字节与 Base64 文本互转
 */
public class ByteCodec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
