package com.velletix.android.device.sdk;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velletix.android.device.sdk.client.DeviceInfoCollector;
import com.velletix.android.device.sdk.client.EmulatorDetector;
import com.velletix.android.device.sdk.crypto.AesHelper;
import com.velletix.android.device.sdk.http.ApiPostUtil;
import com.velletix.android.device.sdk.repository.SdkConfig;
import com.velletix.android.device.sdk.request.DeviceReq;
import com.velletix.android.device.sdk.utils.Logger;
import com.velletix.assessment.listener.OnXYAssessResultListener;

/**
 * SDK 入口：init 后调用 gather 采集设备信息并上传
 */
public class VelletixDeviceSDK {
    // 商户号，上传时放在请求头中
    public static String mMerchantNo;
    private static final VelletixDeviceSDK instance = new VelletixDeviceSDK();
    private final Device device = new Device();
    private Context context;

    public static VelletixDeviceSDK getInstents() {
        return instance;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * url 为采集服务地址，为空时按 isLocalEnv 取内网或公网默认地址
     */
    public static void init(Context context, String merchantNo, String url, boolean isLocalEnv) {
        instance.context = context.getApplicationContext();
        mMerchantNo = merchantNo;
        instance.device.storageDirName = context.getPackageName();
        SdkConfig.setBaseUrl(url, isLocalEnv);
    }

    /**
     * 在子线程采集并上传，结果（或错误信息）交给 listener
     */
    public void gather(final OnXYAssessResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    String json = new Gson().toJson(collect());
                    ApiPostUtil apiPostUtil = new ApiPostUtil(SdkConfig.getBaseUrl(),
                            ApiPostUtil.CONNECTION_TIME_OUT, ApiPostUtil.CONNECTION_READ_OUT);
                    result = apiPostUtil.sendHttps(json, ApiPostUtil.POST, ApiPostUtil.CHARACTER);
                } catch (Throwable t) {
                    Logger.logError("gather:" + t);
                    result = t.toString();
                }
                listener.callBack(result);
            }
        }).start();
    }

    private DeviceReq collect() {
        DeviceInfoCollector collector = new DeviceInfoCollector(context);
        DeviceReq req = new DeviceReq();
        req.setMerchantNo(mMerchantNo);
        req.setPackageName(context.getPackageName());
        req.setAppName(collector.getAppName());
        // 设备标识
        req.setAndroidId(collector.getAndroidId());
        req.setImei(collector.getImei());
        req.setMeid(collector.getMeid());
        req.setImsi(collector.getImsi(context));
        req.setSimId(collector.getSimSerialNumber());
        req.setPhoneNum(collector.getPhoneNumber());
        req.setMac(collector.getWifiMac(context));
        req.setBlueMac(collector.getBluetoothMac());
        // 网络
        req.setNetworkType(collector.getNetworkType());
        req.setSimOperator(collector.getOperatorName());
        req.setOperators(collector.getOperatorCodes());
        req.setWifiStatus(collector.getWifiState());
        req.setBssId(collector.getWifiBssid());
        req.setGateway(collector.getGateway());
        req.setDnsAddress(collector.getDnsAddress());
        req.setLocalIP(collector.getHostIp());
        // 硬件与系统
        req.setBrand(collector.getBrand());
        req.setUnitType(collector.getModel());
        req.setDeviceName(collector.getDeviceName());
        req.setSysVer(collector.getOsVersion());
        req.setBasebandVersion(collector.getBaseband());
        req.setCpu(collector.getCpuModel());
        req.setFcpu(collector.getCpuFrequency());
        req.setRamSize(collector.getRamSize());
        req.setRomSize(collector.getRomSize());
        req.setAvailableMemery(collector.getAvailableRam());
        req.setAvailableStorage(collector.getAvailableRom());
        req.setSdSize(collector.getFreeSpace());
        req.setTotalSize(collector.getTotalSize());
        req.setScreenRes(collector.getScreenResolution());
        req.setScreenBrightness(collector.getBrightness());
        req.setBatteryLevel(collector.getBatteryLevel());
        req.setBatteryStatus(collector.getBatteryStatus());
        req.setBootTime(collector.getBootTime());
        req.setActiveTime(collector.getUptime());
        req.setTimeZone(collector.getTimeZone());
        req.setSystemLan(collector.getLanguage());
        req.setFontNum(String.valueOf(collector.getFontSupport()));
        req.setVoiceMail(collector.getVoiceMailNumber());
        // 风险标识
        req.setIsRoot(collector.getRootFlag());
        req.setIsHook(collector.getRootOrHookFlag());
        req.setIsDebug(collector.getAdbFlag());
        req.setSimulator(collector.getEmulatorFlag());
        req.setVirtualInfo(new EmulatorDetector(context).scanEmulatorPaths().getDetectedEmulators());

        Location location = collector.getLocation();
        if (location != null) {
            req.setLocation(location.getLatitude() + "," + location.getLongitude());
        }
        req.setSoftList(TextUtils.join(",", collector.getSoftList()).getBytes(AesHelper.UTF8));
        req.setExtra(collector.getDeviceMap());
        req.setGatherTime(collector.getTimestamp());
        return req;
    }

    public static class Device {
        // 默认与 SdkConfig.ROOT_DIR 同一目录
        private String storageDirName = SdkConfig.UNIT_TYPE;

        public String getStorageDirName() {
            return storageDirName;
        }
    }
}
