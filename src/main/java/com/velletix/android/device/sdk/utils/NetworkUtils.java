package com.velletix.android.device.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 当前网络类型：WIFI、MOBILE，其他或无网络时为 ""
     */
    public static String getNetworkType(Context context) {
        return typeOf(activeNetwork(context));
    }

    /**
     * 网络类型,子类型编号,连接状态，如 MOBILE,13,CONNECTED
     */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : typeOf(info) + "," + info.getSubtype() + "," + info.getDetailedState();
    }

    private static String typeOf(NetworkInfo info) {
        if (info == null) {
            return "";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "";
        }
    }

    public static String getOperatorName(Context context) {
        String name = telephony(context).getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * MCC + MNC
     */
    public static String getOperatorCodes(Context context) {
        String codes = telephony(context).getSimOperator();
        return codes == null ? "" : codes;
    }
}
