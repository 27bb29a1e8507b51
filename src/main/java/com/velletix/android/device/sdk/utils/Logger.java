package com.velletix.android.device.sdk.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {
    private static final String TAG = "VelletixDeviceSDK";

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void logInfo(String msg) {
        logInfo(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
