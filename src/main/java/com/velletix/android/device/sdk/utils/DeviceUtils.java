package com.velletix.android.device.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.velletix.android.device.sdk.client.EmulatorDetector;
import com.velletix.android.device.sdk.repository.SdkConfig;

public class DeviceUtils {

    /**
     * 保存时间距今是否已满一天，未保存（0）时总是过期
     */
    public static boolean isOlderThan24Hours(long saveTime) {
        return isOlderThan24HoursBetween(System.currentTimeMillis(), saveTime);
    }

    public static boolean isOlderThan24HoursBetween(long currentTime, long saveTime) {
        return currentTime - saveTime >= SdkConfig.ONE_DAY_MILLIS;
    }

    /**
     * 外部存储可用字节数
     */
    public static long getAvailableStorageSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * 未发现任何模拟器特有文件时，视为真机系统
     */
    public static boolean checkSystemSoftware(Context context) {
        return new EmulatorDetector(context).scanEmulatorPaths().getDetectedEmulators().isEmpty();
    }
}
