package com.velletix.android.device.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

public class SerialUtils {

    /**
     * 硬件序列号，无法读取时为 ""
     */
    @SuppressLint("MissingPermission")
    public static String getSerial(Context context) {
        try {
            String serial = Build.getSerial();
            return serial == null ? "" : serial;
        } catch (Throwable t) {
            Logger.logInfo("getSerial:" + t.getMessage());
        }
        return "";
    }
}
