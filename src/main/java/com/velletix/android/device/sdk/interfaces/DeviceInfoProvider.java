package com.velletix.android.device.sdk.interfaces;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备信息采集接口
 */
public interface DeviceInfoProvider {

    List<String> getSoftList();

    String getPhoneNumber();

    String getDeviceSerial();

    Location getLocation();

    String getSdkVersion();

    String getAppName();

    String getSensorFlag();

    HashMap<String, String> getDeviceMap();

    String getAndroidId();

    String getSimSerialNumber();

    String getEmulatorFlag();

    String getNetworkType();

    String getOperatorName();

    String getUptime();

    String getBaseband();

    String getBatteryLevel();

    String getBatteryStatus();

    String getBluetoothMac();

    String getBootTime();

    String getBrand();

    String getDnsAddress();

    String getGateway();

    String getOperatorCodes();

    String getAvailableRam();

    String getAvailableRom();

    String getVoiceMailNumber();

    String getCpuModel();

    String getWifiMac(Context context);

    String getDeviceModel();

    String getHostIp();

    Map<String, String> getImeiMap();

    String getRootOrHookFlag();

    String getAdbFlag();

    String getWifiState();

    String getCpuFrequency();

    String getImsi(Context context);

    String getBoardName();

    ArrayList<String> getLanguages(Context context);

    long getRomSize();

    String getProcessName(Context context);

    long getRamSize();

    String getDeviceId(Context context);

    long getFreeSpace();

    long getTotalSize();

    String getScreenResolution();

    String getModel();

    String getImei();

    String getImeiCached();

    String getDualImei();

    String getBrightness();

    String getTimestamp();

    String getNetworkInfo();

    String getWifiBssid();

    String getDualImsi();

    String getImei1();

    String getImei2();

    String getMeid();

    String getTimeZone();

    String getLanguage();

    String getDeviceName();

    String getOsVersion();

    int getFontSupport();

    String getRootFlag();
}
