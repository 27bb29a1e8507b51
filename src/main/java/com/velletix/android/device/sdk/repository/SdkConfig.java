/*
 * Holds SDK-wide constants and the mutable upload address. Fields set to plain literals are
 * compile-time constants that callers copy in. Reading any other static field, or calling a
 * method, initializes the class, which builds the storage paths from external storage and from
 * VelletixDeviceSDK.getInstents().getDevice(). That call has to succeed at that moment, or class
 * initialization fails. setBaseUrl replaces the address that getBaseUrl returns.
 */
package com.velletix.android.device.sdk.repository;

import android.os.Environment;
import android.text.TextUtils;

import com.velletix.android.device.sdk.VelletixDeviceSDK;

import java.io.File;

public class SdkConfig {
    public static final String EMPTY_STRING = "";

    public static final String SDK_ID = "SDK-ID-PLACEHOLD";
    public static final String PARTNER_NO = "YOUR_PARTNER_NO";
    // sdk version
    public static final String SDK_VERSION = "2.0.4";
    // platform
    public static final String PLATFORM = "ANDROID";

    // imei/meid 读取相关
    public static final String GET_PHONE_COUNT_METHOD = "getPhoneCount";
    public static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    public static final String GET_METHOD = "get";
    public static final String GSM_IMEI_PROPERTY = "ril.gsm.imei";
    public static final String CDMA_MEID_PROPERTY = "ril.cdma.meid";


    public static final String UNIT_TYPE = "unitType";

    // 保存根路径
    public static final String DFP_DIR = "DFP";

    // IP 直连上传地址
    public static final String GATHER_URL_IP = "http://203.0.113.6/gateway/device-engine-client/android/v2/gather";

    //sdk内网 上传地址
    public static final String GATHER_URL_INTERNAL = "https://203.0.113.74:8901/gateway/device-engine-client/android/v2/gather";

    // License 校验地址
    public static final String LICENSE_URL = "https://api.example/gateway/device-core/license/v1/checkLicense";
    public static final String LICENSE_URL_INTERNAL = "https://203.0.113.74:8901/gateway/device-core/license/v1/checkLicense";

    public static final String GATHER_URL_TEST = "https://api-test.example/gateway/device-engine-client/android/v2/gather";

    //采集base_url
    public static final String INTERNAL_BASE_URL = "https://203.0.113.74:8901";
    public static final String BASE_URL = "https://api.example";

    public static final String GATHER_PATH = "/gateway/device-engine-client/android/v2/gather";
    public static final String EMPTY_SUFFIX = "";

    /**
     * Until setBaseUrl runs, getBaseUrl returns BASE_URL without GATHER_PATH.
     */
    private static String baseUrl = BASE_URL;
    //缓存根路径
    public static String ROOT_DIR =
            Environment.getExternalStorageDirectory().getPath() + File.separator + UNIT_TYPE
                    + File.separator + DFP_DIR;

    public static String DEVICE_DIR =
            Environment.getExternalStorageDirectory().getPath() + File.separator + VelletixDeviceSDK.getInstents().getDevice().getStorageDirName() + File.separator + DFP_DIR;

    /**
     * Fixed when the class loads; setBaseUrl does not change it.
     */
    public static String GATHER_URL = BASE_URL + GATHER_PATH;

    public static String GYRO_URL = "https://api.example/gateway/device-core/core/v1/sendGyro";

    /**
     * 24*60*60*1000 = 86,400,000 is computed in int arithmetic, which it fits, before widening to
     * long.
     */
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;


    public static String getBaseUrl() {
        return baseUrl;
    }

    // 设置后 baseUrl 为带采集路径的完整地址
    public static void setBaseUrl(String url, boolean isLocalEnv) {
        // TextUtils.isEmpty treats null and "" alike, so setBaseUrl(null, true) gives
        // INTERNAL_BASE_URL followed by GATHER_PATH. A given url also gets GATHER_PATH appended,
        // so a url that already ends in that path ends up with it twice. Each call starts again
        // from the chosen root, so repeated calls do not stack paths.
        if (TextUtils.isEmpty(url)) {
            if (isLocalEnv) {
                baseUrl = SdkConfig.INTERNAL_BASE_URL;
            } else {
                baseUrl = SdkConfig.BASE_URL;
            }
        } else {
            baseUrl = url;
        }
        baseUrl = baseUrl + SdkConfig.GATHER_PATH;
    }


}
