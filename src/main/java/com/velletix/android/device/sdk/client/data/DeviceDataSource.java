package com.velletix.android.device.sdk.client.data;

import java.util.HashMap;

/**
 * 设备属性数据源
 */
public interface DeviceDataSource {

    HashMap<String, String> collectDeviceMap();
}
