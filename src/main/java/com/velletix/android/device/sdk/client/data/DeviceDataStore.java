package com.velletix.android.device.sdk.client.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 以字段名为键，读取 Build 与 Build.VERSION 的值
 */
public class DeviceDataStore implements DeviceDataSource {
    private final Context context;

    public DeviceDataStore(Context context) {
        this.context = context;
    }

    @Override
    public HashMap<String, String> collectDeviceMap() {
        HashMap<String, String> map = new HashMap<>();
        putFields(map, Build.class);
        putFields(map, Build.VERSION.class);
        return map;
    }

    private void putFields(HashMap<String, String> map, Class<?> cls) {
        for (Field field : cls.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(null);
                map.put(field.getName(), value instanceof String[]
                        ? TextUtils.join(",", (String[]) value) : String.valueOf(value));
            } catch (Throwable t) {
            }
        }
    }
}
