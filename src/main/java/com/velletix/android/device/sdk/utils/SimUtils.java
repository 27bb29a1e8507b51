package com.velletix.android.device.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

public class SimUtils {

    /**
     * 每张已激活 SIM 卡的 IMSI
     */
    @SuppressLint("MissingPermission")
    public static String[] getImsiArray(Context context) {
        List<SubscriptionInfo> list = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String[] imsiArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imsiArray[i] = tm.createForSubscriptionId(list.get(i).getSubscriptionId()).getSubscriberId();
        }
        return imsiArray;
    }
}
