package com.velletix.android.device.sdk.utils;

import android.os.Build;

public class EnvironmentChecker {

    /**
     * Build 属性是否为模拟器的属性
     */
    public static boolean isVirtualEnvironment() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("/sdk_")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
