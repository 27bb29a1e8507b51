/*
 * Gathers device, network, telephony, storage and environment facts for the DeviceInfoProvider
 * interface and returns each one as a string, number, list or map. Most getters wrap their lookup
 * in a catch-all and return a default such as an empty string, "0" or 0 instead of throwing. Many
 * slow or stable values are cached in SharedPreferences through SPUtils as a value key plus a
 * timestamp key. A value is re-read only when the stored value is empty or zero, or when
 * DeviceUtils reports the timestamp as stale. Some getters build on others: getTotalSize calls
 * getRamSize and getRomSize, getImei1 and getImei2 read getImeiMap, and getRootOrHookFlag and
 * getRootFlag combine several private probes.
 */
package com.velletix.android.device.sdk.client;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;

import com.velletix.android.device.sdk.client.data.DeviceDataSource;
import com.velletix.android.device.sdk.client.data.DeviceDataStore;
import com.velletix.android.device.sdk.client.location.LocationProvider;
import com.velletix.android.device.sdk.client.location.SystemLocationProvider;
import com.velletix.android.device.sdk.interfaces.DeviceInfoProvider;
import com.velletix.android.device.sdk.repository.SdkConfig;
import com.velletix.android.device.sdk.utils.EnvironmentChecker;
import com.velletix.android.device.sdk.utils.SPUtils;
import com.velletix.android.device.sdk.utils.SimUtils;
import com.velletix.android.device.sdk.utils.Logger;
import com.velletix.android.device.sdk.utils.NetworkUtils;
import com.velletix.android.device.sdk.utils.SerialUtils;
import com.velletix.android.device.sdk.utils.DeviceUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * 数据采集
 * <p/>
 * 采集时注意:
 * 1.部分数据需要采取库进行缓存
 * 2.不同sdk版本采集方式不一样的代码需要兼容
 */
public class DeviceInfoCollector implements DeviceInfoProvider {

    /**
     * Application or activity context passed in at construction; every system-service lookup and
     * SPUtils call in the instance goes through it unless a method takes its own Context argument.
     */
    private Context context;
    /**
     * Wall-clock time of the last package-list refresh done by this instance; getSoftList also
     * writes the same value to SharedPreferences, which is what it checks on later calls.
     */
    private long lastSoftListTime;
    /**
     * Weak handle to the same object that dataSource holds strongly; the strong field is what
     * keeps the object alive.
     */
    private WeakReference dataSourceRef;
    private DeviceDataSource dataSource;
    /**
     * Weak handle to the same object that locationSource holds strongly; the strong field keeps it
     * alive for getLocation.
     */
    private WeakReference locationSourceRef;
    private LocationProvider locationSource;


    /**
     * Creates the data store and location provider from the given context, then routes each
     * through a WeakReference. Both reference fields are null in a new instance, so the first
     * branch always runs. get() is called right after the object was stored while the strong field
     * still points to it, so the strong fields end up holding the same objects they started with.
     */
    public DeviceInfoCollector(Context context) {
        this.context = context;
        dataSource = new DeviceDataStore(this.context);
        locationSource = new SystemLocationProvider(this.context);

        if (locationSourceRef == null) {
            locationSourceRef = new WeakReference<>(locationSource);
            locationSource = (LocationProvider) locationSourceRef.get();
        } else {
            locationSource = (LocationProvider) locationSourceRef.get();
        }
        if (dataSourceRef == null) {
            dataSourceRef = new WeakReference(dataSource);
            dataSource = (DeviceDataSource) dataSourceRef.get();
        } else {
            dataSource = (DeviceDataSource) dataSourceRef.get();
        }
    }

    /**
     * Returns non-"com.android" package names only when the stored refresh time is stale per
     * DeviceUtils. Otherwise it returns an empty list. A failure also yields the list as built so
     * far, which may be empty.
     */
    @Override
    public List<String> getSoftList() {

        List<String> packageNameList = new ArrayList<>();
        try {
            // A missing key comes back from SPUtils as whatever its default is; the age check in
            // DeviceUtils then decides whether that counts as stale.
            long sharedRenewTime = SPUtils.getSharedlongData(context,
                    "sys_cur_time_for_soft_list");
            long currentTime = System.currentTimeMillis();
            boolean softListExpired = DeviceUtils.isOlderThan24HoursBetween(currentTime,
                    sharedRenewTime);

            if (softListExpired) {
                PackageManager packageManager = context
                        .getPackageManager();

                // Return a List of all packages that are installed on the device.
                List<ApplicationInfo> applications = packageManager
                        .getInstalledApplications(PackageManager.GET_META_DATA);
                packageNameList.clear();
                for (int i = 0; i < applications.size(); i++) {
                    // Filters by substring, not prefix, so any package whose name contains
                    // "com.android" anywhere is left out.
                    if (!applications.get(i).packageName.contains("com.android")) {
                        packageNameList.add(applications.get(i).packageName);
                    }
                }
                // The refresh time is recorded only after the list is built, so a failure while
                // listing packages leaves the old time in place and the next call tries again.
                lastSoftListTime = System.currentTimeMillis();
                SPUtils.setSharedlongData(context,
                        "sys_cur_time_for_soft_list",
                        lastSoftListTime);
            }
        } catch (Throwable t) {
            Logger.logInfo("getSoftList:" + t.getMessage());
        }
        return packageNameList;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getPhoneNumber() {
        String phone = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm.getLine1Number();
            // get local phone.
            if (TextUtils.isEmpty(phone)) {
                // Looked up by name at run time because the method is not part of the public
                // TelephonyManager API; if the lookup fails, the outer catch returns an empty
                // string.
                Method getMSISDN = tm.getClass().getMethod("getLine1NumberForSubscriber", int.class);
                getMSISDN.setAccessible(true);
                phone = String.valueOf(getMSISDN.invoke(tm, 0));
            }

            if (!TextUtils.isEmpty(phone)) {
                // Math.max keeps the start index at 0 when the number has 11 characters or fewer,
                // so short values are returned whole.
                phone = phone.substring(Math.max(0, phone.length() - 11), phone.length());
            }
            //must check.
            phone = phone != null ? phone : "";
        } catch (Throwable t) {
            Logger.logError(t.toString());
            phone = "";
        }
        return phone;
    }

    @Override
    public String getDeviceSerial() {
        return SerialUtils.getSerial(this.context);
    }

    @Override
    public Location getLocation() {
        Location location = null;

        try {
            // prefer best location or network location.
            location = locationSource.getBestLocation();
            if (location == null) {
                location = locationSource.getNetworkLocation();
            }
            if (location == null) {
                location = locationSource.getGpsLocation();
            }
        } catch (Throwable t) {
            Logger.logInfo("location:" + t.getMessage());
        }
        return location;
    }

    @Override
    public String getSdkVersion() {
        return SdkConfig.SDK_VERSION;
    }

    @Override
    public String getAppName() {
        String applicationName = "";
        try {
            PackageManager packageManager = context
                    .getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            applicationName = (String) packageManager
                    .getApplicationLabel(applicationInfo);
        } catch (Throwable e1) {
        }
        return applicationName;
    }

    @Override
    public String getSensorFlag() {
        String sensorFlag = "0";
        try {
            SensorManager sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor lightSensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_LIGHT);
            sensorFlag = lightSensor != null ? "0" : "1";
        } catch (Throwable t) {
        }

        return sensorFlag;
    }

    @Override
    public HashMap<String, String> getDeviceMap() {
        HashMap<String, String> deviceMap = null;

        try {
            deviceMap = dataSource.collectDeviceMap();
        } catch (Throwable t) {
            Logger.logInfo("null excepiton" + t.getMessage());
        }
        return deviceMap;
    }

    @Override
    public String getAndroidId() {
        String androidId = "";
        try {
            //cache.
            androidId = SPUtils.getSharedStringData(context, "androidId");
            long saveTime = SPUtils.getSharedlongData(context, "saveAndroidId");
            if (TextUtils.isEmpty(androidId) || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveAndroidId", System.currentTimeMillis());
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                SPUtils.setSharedStringData(context, "androidId", androidId);
            }
        } catch (Throwable e) {
            Logger.logError(e.toString());
            androidId = "";
        }
        return androidId;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getSimSerialNumber() {
        String simSerialNumber = "";
        try {
            String simSerialNumbers = "";
            // SubscriptionManager is only available from LOLLIPOP_MR1 onward; on older releases
            // the string stays empty and the TelephonyManager path is taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subManager.getActiveSubscriptionInfoList();
                for (SubscriptionInfo bean : list) {
                    simSerialNumbers += bean.getIccId() + ",";
                }
            }

            if (TextUtils.isEmpty(simSerialNumbers)) {
                TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                simSerialNumber = tm.getSimSerialNumber();
                simSerialNumber = simSerialNumber == null ? "" : tm.getSimSerialNumber();
            } else {
                // Drops the trailing comma added after the last ICCID in the loop.
                simSerialNumbers = simSerialNumbers.substring(0, simSerialNumbers.length() - 1);
                simSerialNumber = simSerialNumbers;
            }

        } catch (Throwable t) {
            Logger.logInfo("getSimSerialNumber:" + t.getMessage());
            simSerialNumber = "";
        }
        return simSerialNumber;
    }

    @Override
    public String getEmulatorFlag() {
        String flag = "";

        try {
            flag = !EnvironmentChecker.isVirtualEnvironment()
                    && DeviceUtils.checkSystemSoftware(context) ? "0" : "1";

        } catch (Throwable t) {
        }
        return flag;
    }

    @Override
    public String getNetworkType() {
        String nettype = "";
        try {
            nettype = NetworkUtils.getNetworkType(context);
        } catch (Throwable t) {
            Logger.logInfo("getNetWorkType:" + t.getMessage());
        }

        return nettype;
    }

    @Override
    public String getOperatorName() {
        String operator = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subManager.getActiveSubscriptionInfoList();
                for (SubscriptionInfo bean : list) {
                    int mnc = bean.getMnc();
                    switch (mnc) {
                        case 0:
                        case 2:
                        case 4:
                        case 7:
                            operator += "中国移动,";
                            break;
                        case 1:
                        case 6:
                        case 9:
                            operator += "中国联通,";
                            break;
                        case 3:
                        case 5:
                        case 11:
                            operator += "中国电信,";
                            break;
                    }
                }

            }
            if (TextUtils.isEmpty(operator)) {
                operator = NetworkUtils.getOperatorName(context);
            } else {
                // Only reached when at least one label was appended, so there is always a trailing
                // comma to remove.
                operator = operator.substring(0, operator.length() - 1);

            }
        } catch (Throwable t) {
            Logger.logInfo("getOperators:" + t.getMessage());
        }

        return operator;
    }

    @Override
    public String getUptime() {
        String upTime = "0";
        try {
            upTime = String.valueOf(SystemClock.uptimeMillis());
        } catch (Throwable e) {
        }

        return upTime;
    }

    @Override
    public String getBaseband() {
        String baseBan = "";
        try {
            baseBan = SPUtils.getSharedStringData(context, "baseBan");
            long saveBaseBan = SPUtils.getSharedlongData(context,
                    "saveBaseBan");
            if (TextUtils.isEmpty(baseBan) || DeviceUtils.isOlderThan24Hours(saveBaseBan)) {
                SPUtils.setSharedlongData(context, "saveBaseBan", System.currentTimeMillis());
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class, String.class);
                baseBan = (String) get.invoke(null, "gsm.version.baseband", ""); // 静态方法，其构造函数为私有
                if (!TextUtils.isEmpty(baseBan) && baseBan.contains(",")) {
                    baseBan = baseBan.split(",")[0];
                }
                SPUtils.setSharedStringData(context, "baseBan", baseBan);

            }
        } catch (Throwable e) {
            baseBan = "";
        }
        return baseBan;
    }

    @Override
    public String getBatteryLevel() {
        String level = "";
        try {
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                level = String.valueOf(status * 100 / scale);
            } else level = "100";
        } catch (Throwable e) {
        }
        return level;
    }

    @Override
    public String getBatteryStatus() {
        String batteryStatus = "";
        try {
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryInfo = context.registerReceiver(null, ifilter);
            if (batteryInfo != null) {
                int status = batteryInfo.getIntExtra(
                        BatteryManager.EXTRA_STATUS,
                        0);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        batteryStatus = "充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        batteryStatus = "放电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        batteryStatus = "电已充满";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        batteryStatus = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        batteryStatus = "未知";
                        break;
                }
            }
        } catch (Throwable t) {
            Logger.logError(t.toString());
        }
        return batteryStatus;
    }

    @Override
    public String getBluetoothMac() {
        String bluetoothMac = "";
        try {
            //cache.
            bluetoothMac = SPUtils.getSharedStringData(context, "blueMac");
            long saveTime = SPUtils.getSharedlongData(context, "saveBlueMac");
            if (TextUtils.isEmpty(bluetoothMac) || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveBlueMac", System.currentTimeMillis());
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                String address = "";
                // getDeclaredField looks only at BluetoothAdapter itself, so a platform build that
                // lacks or renames this field throws and ends in the catch block.
                Field serviceField = BluetoothAdapter.class.getDeclaredField("mService");
                serviceField.setAccessible(true);
                Object bluetoothManagerService = serviceField.get(bluetoothAdapter);
                if (bluetoothManagerService == null) {
                    return "00:00:00:00:00:00";
                }
                Class cls = bluetoothManagerService.getClass();
                Method getAddress = cls.getMethod("getAddress");
                if (getAddress != null) {
                    Object object = getAddress.invoke(bluetoothManagerService);
                    if (object != null) {
                        address = object.toString();
                        bluetoothMac = address;
                        SPUtils.setSharedStringData(context, "blueMac", address);
                    }
                }
            }
        } catch (Throwable e) {
            bluetoothMac = "00:00:00:00:00:00";
            Logger.logInfo(e.toString());
        }
        return bluetoothMac;
    }

    @Override
    public String getBootTime() {
        String bootTime = "";
        try {
            long time = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            Date d = new Date(time);
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            bootTime = sp.format(d);
        } catch (Throwable e) {
        }
        return bootTime;
    }

    @Override
    public String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Throwable e) {
        }
        return brand;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getDnsAddress() {
        java.lang.Process process = null;
        String dns = "";
        BufferedReader reader = null;
        try {
            dns = SPUtils.getSharedStringData(context, "dnsAddress");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveDns");
            if (TextUtils.isEmpty(dns)
                    || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveDns", System.currentTimeMillis());
                try {
                    process = Runtime.getRuntime().exec("getprop net.dns1");
                    reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));
                    // Only the first output line is read; a missing line gives null, which
                    // TextUtils.isEmpty treats as empty, so the DhcpInfo fallback runs.
                    dns = reader.readLine();
                } catch (Throwable e) {
                    // 无法执行 getprop 时改从 DhcpInfo 读取
                    Logger.logInfo("getprop--->" + e.toString());
                }

                if (TextUtils.isEmpty(dns)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    int address = dhcpInfo.dns1;
                    // DhcpInfo stores the address with its lowest byte first.
                    dns = (address & 0xFF) + "."
                            + ((address >> 8) & 0xFF) + "."
                            + ((address >> 16) & 0xFF) + "."
                            + (address >> 24 & 0xFF);
                }
                SPUtils.setSharedStringData(context, "dnsAddress", dns);

            }
        } catch (Throwable e) {
            Logger.logInfo("dnsAddress--->" + e.toString());
            dns = "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    Logger.logError(e.toString());
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable e) {
                    Logger.logError(e.toString());
                }
            }
        }
        return dns;
    }


    @Override
    @SuppressLint("MissingPermission")
    public String getGateway() {
        String gateway = "";
        try {
            gateway = SPUtils.getSharedStringData(context, "gateWay");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveGateway");
            if (TextUtils.isEmpty(gateway)
                    || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveGateway", System.currentTimeMillis());
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                int address = dhcpInfo.gateway;
                //convert Little-Endian to BigEndian.
                gateway = (address & 0xFF)
                        + "." + ((address >> 8) & 0xFF)
                        + "." + ((address >> 16) & 0xFF)
                        + "." + (address >> 24 & 0xFF);
                SPUtils.setSharedStringData(context, "gateWay", gateway);
            }

        } catch (Throwable t) {
            gateway = "";
        }
        return gateway;
    }


    @Override
    public String getOperatorCodes() {
        String operators = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subManager.getActiveSubscriptionInfoList();
                for (SubscriptionInfo bean : list) {
                    String mcc = String.valueOf(bean.getMcc());
                    String mnc = String.valueOf(bean.getMnc());
                    // Only one-digit MNCs are padded; two- and three-digit MNCs are used
                    // unchanged.
                    if (mnc.length() <= 1) {
                        mnc = "0" + mnc;
                    }
                    operators += mcc + mnc + ",";
                }
            }
            if (TextUtils.isEmpty(operators)) {
                operators = NetworkUtils.getOperatorCodes(context);
            } else {
                operators = operators.substring(0, operators.length() - 1);
            }
        } catch (Throwable t) {
            Logger.logInfo("getOperators:" + t.getMessage());
        }

        return operators;
    }

    @Override
    public String getAvailableRam() {
        String ramInfo = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            ramInfo = String.valueOf(mi.availMem);
        } catch (Throwable t) {
            Logger.logInfo("ramInfo:" + t.getMessage());
        }
        return ramInfo;
    }

    @Override
    public String getAvailableRom() {
        String romInfo = "";
        try {
            long externalstorageSize = DeviceUtils.getAvailableStorageSize(context);
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long blocks = stat.getAvailableBlocks();
            long availablerom = externalstorageSize + blockSize * blocks;// 可用内存，一般是rom的
            romInfo = String.valueOf(availablerom);

        } catch (Throwable e) {
        }
        return romInfo;
    }


    @Override
    @SuppressLint("MissingPermission")
    public String getVoiceMailNumber() {
        String voiceMailNumber = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            voiceMailNumber = mTelephonyMgr.getVoiceMailNumber();
            voiceMailNumber = voiceMailNumber == null ? "" : voiceMailNumber;
        } catch (Throwable t) {
            Logger.logInfo("voiceMailMumber:" + t.getMessage());
        }
        return voiceMailNumber;
    }

    @Override
    public String getCpuModel() {
        String cpuModel = "";
        try {
            //cache.
            cpuModel = SPUtils.getSharedStringData(context, "cpu");
            long saveTime = SPUtils.getSharedlongData(context, "saveCpu");
            if (TextUtils.isEmpty(cpuModel) || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveCpu", System.currentTimeMillis());
                FileReader fr = new FileReader("/proc/cpuinfo");
                BufferedReader br = new BufferedReader(fr);
                String text = "";
                String[] array;
                while ((text = br.readLine()) != null) {
                    // The split happens before the match test, so array[1] exists only if the
                    // matching line has a colon; a line without one throws into the catch block.
                    array = text.split(":");
                    if (text.contains("Hardware")) {
                        cpuModel = array[1].trim();
                        SPUtils.setSharedStringData(context, "cpu", cpuModel);
                        break;

                    }

                }
                br.close();
                // no "Hardware" line was found
                if (text == null) {
                    cpuModel = null;
                }
            }
        } catch (Throwable t) {
            Logger.logInfo("cpu num is error:" + t.getMessage());
        }

        return cpuModel;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getWifiMac(Context context) {
        String mac = "";
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                mac = getWlanMacAddress();
            } else {
                if (context != null) {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    mac = wifi.getConnectionInfo().getMacAddress();
                    Logger.logInfo("getNetWorkCardId");
                    mac = mac.replace("=", "").replace("&", "");
                }
            }
        } catch (Throwable t) {
            Logger.logInfo("WIFI ADDRESS CATCH EXCEPTION" + t.getMessage() + t.getCause());
            mac = "";
        }

        return mac;
    }

    private String getWlanMacAddress() {
        // Tries up to three sources in order, stopping at the first non-empty one: the first line
        // of the wlan0 sysfs address via a child process, then the eth0 sysfs file uppercased and
        // cut to 17 characters, then the interface owning the first non-loopback IPv4 address. The
        // finally block destroys the process and closes both readers.
        Process process = null;
        LineNumberReader reader = null;
        InputStreamReader inputReader = null;
        String mac = "";
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            inputReader = new InputStreamReader(process.getInputStream(), "utf-8");
            reader = new LineNumberReader(inputReader);
            mac = reader.readLine();
            if (mac == null || "".equals(mac)) {
                try {
                    // 17 characters is the length of six hex pairs with five colons
                    // ("XX:XX:XX:XX:XX:XX"); the cut drops the trailing newline the file usually
                    // carries, and a shorter file throws and is logged.
                    mac = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
                } catch (Throwable e) {
                    Logger.logInfo("----->NetInfoManager", "getMacAddress:" + e.toString());
                }
            }
            if (mac == null || "".equals(mac)) {
                mac = getMacFromInetAddress();
            }

        } catch (Throwable t) {
            Logger.logError(t.toString());
        } finally {
            try {
                if (process != null) {
                    process.destroy();
                }
                if (reader != null) {
                    reader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (Throwable t) {
                Logger.logError(t.toString());
            }
        }
        return mac;
    }

    /**
     * 取本机IP地址的mac地址。
     */
    private String getMacFromInetAddress() {
        // Formats the hardware address of the interface found by getLocalInetAddress as uppercase,
        // colon-separated hex. Byte 0x0A becomes "a", is padded to "0a", and ends up as "0A". It
        // returns null when no address is found or the interface has no hardware address, because
        // either case throws into the catch block.
        String mac = null;
        try {
            InetAddress localAddress = getLocalInetAddress();
            byte[] macs = NetworkInterface.getByInetAddress(localAddress)
                    .getHardwareAddress();
            StringBuffer macStrB = new StringBuffer();
            for (int i = 0; i < macs.length; i++) {
                if (i != 0) {
                    macStrB.append(':');
                }
                String str = Integer.toHexString(macs[i] & 0xFF);
                // 0 + str is int-plus-String concatenation, which yields a leading "0" for
                // single-digit hex values.
                macStrB.append(str.length() == 1 ? 0 + str : str);
            }
            mac = macStrB.toString().toUpperCase();
        } catch (Throwable e) {
            Logger.logInfo("Local Mac Address from Ip exception" + e.getMessage());
        }
        return mac;
    }


    private static InetAddress getLocalInetAddress() {
        // Returns the first address that is not loopback and contains no ':' in its host form,
        // which excludes IPv6. The inner loop resets ip to null for each rejected address, so the
        // outer null check is true only when the whole interface had no match. It returns null if
        // nothing qualifies.
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {// 是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();// 得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();// 得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                    // 排除ipv6地址
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.logInfo("Local inet address" + e.getMessage());
        }

        return ip;
    }

    /**
     * Counts non-overlapping matches of the regex in the input; for example, "," in "a,b,c" gives
     * 2. An invalid pattern or a null input makes the method return 0.
     */
    private int countMatches(String input, String regex) {
        int count;
        try {
            Matcher matcher = Pattern.compile(regex).matcher(input);
            count = 0;
            while (matcher.find()) {
                count++;
            }
        } catch (Throwable t) {
            count = 0;
        }
        return count;
    }

    /**
     * Reads the whole file with readAll and closes the reader afterwards. If readAll throws, the
     * close call is skipped and the exception reaches the caller.
     */
    private String readFile(String file) throws Throwable {
        Reader reader = new FileReader(file);
        String fileContents = readAll(reader);
        reader.close();
        return fileContents;
    }

    /**
     * Reads in 4096-character chunks until read returns -1 and appends only the numRead characters
     * of each chunk.
     */
    private static String readAll(Reader reader) throws Throwable {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4 * 1024];
        int numRead = reader.read(buffer);
        while (numRead >= 0) {
            builder.append(buffer, 0, numRead);
            numRead = reader.read(buffer);
        }
        return builder.toString();
    }


    @Override
    public String getDeviceModel() {
        return Build.DEVICE + Build.MODEL;
    }

    @Override
    public String getHostIp() {

        String hostip = "";
        try {
            //cache.
            hostip = SPUtils.getSharedStringData(context, "hostIp");
            long saveTime = SPUtils.getSharedlongData(context, "saveHostIp");
            if (TextUtils.isEmpty(hostip) || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveHostIp", System.currentTimeMillis());
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                        .getNetworkInterfaces();
                search:
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    Enumeration<InetAddress> inetAddress = networkInterface
                            .getInetAddresses();
                    while (inetAddress.hasMoreElements()) {
                        InetAddress ip = inetAddress.nextElement();
                        if (ip instanceof Inet6Address) {
                            continue;
                        }
                        if ("127.0.0.1".equals(ip.getHostAddress())) {
                            continue;
                        } else {
                            hostip = ip.getHostAddress();
                            SPUtils.setSharedStringData(context, "hostIp", hostip);
                            break search;
                        }

                    }
                }
            }
        } catch (Throwable t) {
            Logger.logError(t.toString());
            hostip = "";
        }

        return hostip;
    }

    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public Map<String, String> getImeiMap() {
        HashMap<String, String> map = new HashMap<>();

        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            @SuppressLint("PrivateApi") Class clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String gsm = (String) get.invoke(null, "ril.gsm.imei", "");
            String meid = (String) get.invoke(null, "ril.cdma.meid", "");
            map.put("meid", meid);

            if (!TextUtils.isEmpty(gsm)) {
                String[] imeiArray = gsm.split(",");
                // String.split never returns null, and on a non-empty string it returns at least
                // one element, so this test always passes when reached.
                if (imeiArray != null && imeiArray.length > 0) {
                    map.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        map.put("imei2", imeiArray[1]);
                    } else {
                        // getImei(slot) exists from API level O; older releases use
                        // getDeviceId(slot) for the second slot.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            map.put("imei2", mTelephonyMgr.getImei(1));
                        } else {
                            map.put("imei2", mTelephonyMgr.getDeviceId(1));
                        }
                    }
                } else {
                    map.put("imei1", mTelephonyMgr.getDeviceId(0));
                    map.put("imei2", mTelephonyMgr.getDeviceId(1));
                }
            } else {
                map.put("imei1", mTelephonyMgr.getDeviceId(0));
                map.put("imei2", mTelephonyMgr.getDeviceId(1));
            }
        } catch (Throwable t) {

        }
        return map;
    }

    @Override
    public String getRootOrHookFlag() {
        String hook = "0";
        try {
            boolean hookPackageOrLibrary = (hasXposedPackage() || hasHookLibrary());
            boolean hookStackTrace = hasHookStackTrace();
            hook = (hookPackageOrLibrary || hookStackTrace) ? "1" : "0";
        } catch (Throwable t) {

        }
        return hook;
    }

    @Override
    public String getAdbFlag() {
        String isAdbEnabled = "0";
        try {
            boolean adbEnabled = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0) > 0;
            isAdbEnabled = (adbEnabled ? "1" : "0");
        } catch (Throwable ignored) {

        }
        return isAdbEnabled;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getWifiState() {
        String wifiState = String.valueOf(WifiManager.WIFI_STATE_UNKNOWN);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiState = String.valueOf(wifiManager.getWifiState());
            }
        } catch (Throwable e) {

        }
        return wifiState;
    }

    @Override
    public String getCpuFrequency() {
        String frequency = "";
        try {
            frequency = SPUtils.getSharedStringData(context, "cpuHz");
            long saveTime = SPUtils.getSharedlongData(context, "saveCpuHz");
            if (TextUtils.isEmpty(frequency) || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveCpuHz", System.currentTimeMillis());
                ProcessBuilder cmd;
                String[] args = {"/system/bin/cat",
                        "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
                cmd = new ProcessBuilder(args);

                Process process = cmd.start();
                InputStream inputStream = process.getInputStream();
                byte[] byteArry = new byte[24];
                String temp = "";
                // Each chunk is decoded as a whole 24-byte array in the platform default charset
                // and appended; trim removes the trailing whitespace and padding.
                while (inputStream.read(byteArry) != -1) {
                    temp = temp + new String(byteArry);
                }
                frequency = temp;
                frequency = frequency.trim();
                SPUtils.setSharedStringData(context, "cpuHz", frequency);
                inputStream.close();
                try {
                    process.destroy();
                } catch (Throwable t) {
                    Logger.logError(t.toString());
                }
            }
        } catch (Throwable e) {
            try {
                SPUtils.setSharedStringData(context, "cpuHz", "");
            } catch (Throwable t) {

            }

            frequency = "N/A";
        }
        return frequency;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getImsi(Context context) {
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getSubscriberId();
            }
        } catch (Throwable t) {
            Logger.logInfo("getIMSI:" + t.getMessage());
        }
        return "";
    }

    @Override
    public String getBoardName() {
        String board = "";
        try {
            board = Build.BOARD;
        } catch (Throwable t) {
        }
        return board;
    }

    @Override
    public ArrayList<String> getLanguages(Context context) {
        ArrayList<String> allLanguages = new ArrayList<>();
        ArrayList<String> languages = new ArrayList<>();
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            String language = locales[i].getLanguage();
            allLanguages.add(language);

        }
        for (String item : allLanguages) {
            if (!languages.contains(item)) {
                languages.add(item);
            }
        }
        return languages;
    }

    @Override
    public long getRomSize() {
        return queryRomSize();
    }

    @Override
    public String getProcessName(Context context) {
        String processInfo = "";
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo foreground = manager.getRunningAppProcesses().get(0);
            processInfo = foreground.processName;
        } catch (Throwable t) {
            Logger.logInfo("get package info error" + t.getMessage());
        }

        return processInfo;
    }

    @Override
    public long getRamSize() {
        return getTotalRam();
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Throwable t) {
            Logger.logInfo("getDeviceId:" + t.getMessage());
        }
        return deviceId;
    }

    @Override
    public long getFreeSpace() {
        return DeviceUtils.getAvailableStorageSize(context);
    }

    @Override
    public long getTotalSize() {

        long totalSize = 0;
        try {
            totalSize = SPUtils.getSharedlongData(context, "totalSize");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveTotal");
            if (totalSize == 0
                    || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveTotal", System.currentTimeMillis());
                long ramSize = getRamSize();
                long romSize = getRomSize();
                long ramAndRom = ramSize + romSize;
                long sdCardSize = getSdCardSize();
                totalSize = sdCardSize + ramAndRom;
                SPUtils.setSharedlongData(context, "totalSize", totalSize);
            }
        } catch (Throwable e) {
            try {
                SPUtils.setSharedlongData(context, "totalSize", 0);
            } catch (Throwable t) {
            }

            Logger.logError(e.toString());
        }
        return totalSize;

    }

    @Override
    public String getScreenResolution() {
        String screenSize = "";
        try {
            screenSize = SPUtils.getSharedStringData(context, "screenRes");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveScreenSize");
            if (TextUtils.isEmpty(screenSize)
                    || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveScreenSize", System.currentTimeMillis());
                DisplayMetrics dm = context.getResources()
                        .getDisplayMetrics();
                if (dm.widthPixels > dm.heightPixels) {
                    screenSize = dm.heightPixels + "*" + dm.widthPixels;
                } else {
                    screenSize = dm.widthPixels + "*" + dm.heightPixels;
                }
                SPUtils.setSharedStringData(context, "screenRes", screenSize);
            }

        } catch (Throwable t) {
            screenSize = "";
        }
        return screenSize;
    }

    @Override
    public String getModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Throwable t) {
        }
        return model;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getImei() {
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            } catch (Throwable t) {
                Logger.logInfo("getIMEI:" + t.getMessage());
            }
        }
        return "";
    }

    @Override
    public String getImeiCached() {
        String imei = "";
        try {
            imei = SPUtils.getSharedStringData(context, "imei");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveImei");
            if (TextUtils.isEmpty(imei)
                    || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveImei", System.currentTimeMillis());
                imei = getImeiString(); // 调用方法获取
                SPUtils.setSharedStringData(context, "imei", imei);
            }
        } catch (Throwable e) {
            imei = "";
        }
        return imei;
    }

    @Override
    public String getDualImei() {
        StringBuffer sb = new StringBuffer();
        try {
            String imei1 = getImei1();
            String imei2 = getImei2();
            if (!TextUtils.isEmpty(imei1)) {
                sb.append(imei1);
            }
            if (!TextUtils.isEmpty(imei2)) {
                sb.append(",");
                sb.append(imei2);
            }
        } catch (Throwable e) {
            Logger.logInfo("getDoubuleIMEI:" + e.getMessage());
        }
        return "" + sb;
    }

    @Override
    public String getBrightness() {
        int maxBrightness = 255;
        try {
            maxBrightness = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Throwable t) {
            Logger.logInfo(t.toString());
        }
        return String.valueOf(maxBrightness);
    }

    @Override
    public String getTimestamp() {
        return (System.currentTimeMillis() + "");
    }

    @Override
    public String getNetworkInfo() {
        String netInfo = "";
        try {
            netInfo = NetworkUtils.getNetworkInfo(context);
        } catch (Throwable t) {
        }
        return netInfo;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getWifiBssid() {
        String bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            bssid = wifiInfo.getBSSID();
        } catch (Throwable t) {
        }
        return bssid;
    }

    @Override
    public String getDualImsi() {
        String imsiInfo = "";
        try {
            StringBuffer sb = new StringBuffer();
            String[] imsiArray = SimUtils.getImsiArray(context);
            for (int i = 0; i < imsiArray.length; i++) {
                if (!TextUtils.isEmpty(imsiArray[i])) {
                    sb.append(imsiArray[i]).append(",");
                }
            }
            imsiInfo = sb.toString();
            imsiInfo = imsiInfo.substring(0, imsiInfo.length() - 1);
        } catch (Throwable t) {
            Logger.logInfo("getDoubuleIMSI:" + t.getMessage());
            imsiInfo = "";
        }

        return imsiInfo;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getImei1() {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                imei = telephonyManager.getDeviceId();
                if (imei == null) {
                    imei = "";
                }
            } else {
                boolean multiSim = false;
                if (telephonyManager != null) {
                    Class<?> telephonyClass = telephonyManager.getClass();
                    // getDeclaredMethods covers only the exact runtime class, so a method
                    // inherited from a superclass would not count here.
                    Method[] methodList = telephonyClass.getDeclaredMethods();
                    for (Method method : methodList) {
                        if ("getPhoneCount".equals(method.getName())) {
                            multiSim = true;
                            break;
                        }
                    }
                } else {
                    multiSim = false;
                }
                if (!multiSim) {
                    imei = "";
                } else {
                    imei = getImeiMap().get("imei1");
                }
            }
        } catch (Throwable t) {
            imei = "";
        }
        return imei;
    }

    @Override
    public String getImei2() {
        String imei = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei = "";
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    Class<?> telephonyClass = telephonyManager.getClass();
                    Method[] methodList = telephonyClass.getDeclaredMethods();
                    boolean multiSim = false;
                    for (Method method : methodList) {
                        if ("getPhoneCount".equals(method.getName())) {
                            multiSim = true;
                            break;
                        }
                    }
                    if (!multiSim) {
                        imei = "";
                    } else {
                        imei = getImeiMap().get("imei2");
                    }
                } else {
                    imei = "";
                }
            }

        } catch (Throwable t) {
            Logger.logError(t.toString());
        }

        return imei;

    }

    @Override
    @SuppressLint("MissingPermission")
    public String getMeid() {
        String deviceId = "";
        try {
            String meidInfo = SPUtils.getSharedStringData(context, "meid");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveMeid");

            if (!TextUtils.isEmpty(meidInfo) && !DeviceUtils.isOlderThan24Hours(saveTime)) {
                return meidInfo;
            }

            SPUtils.setSharedlongData(context, "saveMeid", System.currentTimeMillis());

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getMeid();
            } else {
                Class<?> telephonyClass = telephonyManager.getClass();
                Method method = telephonyClass.getMethod("getDeviceId", int.class);
                String deviceId1 = (String) method.invoke(telephonyManager, 0);
                String deviceId2 = (String) method.invoke(telephonyManager, 1);

                // fall back to the previously cached value
                try {
                    // A slot value counts only when it is exactly 14 characters long; otherwise
                    // the previously cached MEID takes its place.
                    if (TextUtils.isEmpty(deviceId1) || deviceId1.length() != 14) {
                        deviceId1 = meidInfo;
                    }
                } catch (Throwable ignored) {
                    deviceId1 = meidInfo;
                }

                try {
                    // Slot 1 is preferred when it is valid; otherwise the result falls back to the
                    // slot 0 value chosen above.
                    if (TextUtils.isEmpty(deviceId2) || deviceId2.length() != 14) {
                        deviceId2 = deviceId1;
                    }
                    deviceId = deviceId2;
                } catch (Throwable ignored) {
                    deviceId = deviceId1;
                }

                if (TextUtils.isEmpty(deviceId)) {
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method get = clazz.getMethod("get", String.class, String.class);
                    deviceId = (String) get.invoke(null, "ril.cdma.meid", "");
                }
            }
            // A null deviceId throws here and ends in the catch block, so the method still returns
            // an empty string.
            if (deviceId.length() == 14) {
                SPUtils.setSharedStringData(context, "meid", deviceId);
                return deviceId;
            }
        } catch (Throwable t) {
            Logger.logError(t.toString());
        }

        return "";
    }

    @Override
    public String getTimeZone() {
        String timeZone = "";

        try {
            TimeZone tz = TimeZone.getDefault();
            timeZone = tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID();
            timeZone = timeZone.replace("=", "").replace("&", "");
        } catch (Throwable t) {

        }
        return timeZone;
    }

    @Override
    public String getLanguage() {
        String language = "";
        try {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        } catch (Throwable t) {
        }
        return language;
    }

    @Override
    public String getDeviceName() {
        String deviceName = "";
        try {
            deviceName = Build.DEVICE + Build.MODEL;
        } catch (Throwable e) {
        }
        return deviceName;
    }

    @Override
    public String getOsVersion() {
        String osversion = "";
        try {
            osversion = Build.VERSION.RELEASE;
        } catch (Throwable e) {
        }
        return osversion;
    }

    @Override
    public int getFontSupport() {
        int supportFount = 0;
        try {
            //cache.
            supportFount = SPUtils.getSharedIntData(context, "supportFount");
            long saveTime = SPUtils.getSharedlongData(context, "saveFount");
            if (supportFount == 0 || DeviceUtils.isOlderThan24Hours(saveTime)) {
                SPUtils.setSharedlongData(context, "saveFount", System.currentTimeMillis());
                final File fontsConfigFile = new File("/system/etc/");
                File fonts = new File(fontsConfigFile, "fonts.xml");
                FileInputStream fontsInputStream = null;

                try {
                    fontsInputStream = new FileInputStream(fonts);
                } catch (Throwable t) {
                    Logger.logError(t.toString());
                }
                supportFount = countFontTags(fontsInputStream);
                if (fontsInputStream != null) {
                    fontsInputStream.close();
                }
                SPUtils.setSharedIntData(context, "supportFount", supportFount);
            }
        } catch (Throwable t) {
            supportFount = 0;
        }

        return supportFount;
    }

    /**
     * Requires the first tag to be <familyset>; otherwise it throws, and the catch returns 0.
     * After that it walks every parser event to the end of the document and counts start tags
     * named "font" at any depth.
     */
    private int countFontTags(InputStream inputStream) {
        int fontTagCount = 0;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");

            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "familyset");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("font")) {
                            fontTagCount++;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Throwable t) {
            Logger.logError(t.toString());
        }
        return fontTagCount;
    }

    @Override
    public String getRootFlag() {
        String rootFlag = "0";
        try {
            rootFlag = !suFileExists() && !canExecuteSu()
                    && !hasSetuidBit("/system/bin/su") && !hasSetuidBit("/system/xbin/su") ? "0" : "1";
        } catch (Throwable t) {
        }
        return rootFlag;
    }

    /**
     * Reports true as soon as the su process starts and the two commands are written and flushed.
     * The exit status is never read, so the outcome of the commands does not affect the result.
     */
    private boolean canExecuteSu() {
        Process process = null;
        DataOutputStream out = null;
        try {
            process = Runtime.getRuntime().exec("su");
            out = new DataOutputStream(process.getOutputStream());
            out.writeBytes("touch /data/roottest.txt" + "\n");
            out.writeBytes("exit\n");
            out.flush();
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Throwable t) {
                Logger.logError(t.toString());
            }
        }
    }


    /**
     * Checks /system/bin/su first, then /system/xbin/su; true if either exists.
     */
    private boolean suFileExists() {
        File suFile = new File("/system/bin/su");
        if (!suFile.exists()) {
            suFile = new File("/system/xbin/su");
        }
        return suFile.exists();
    }

    /**
     * Runs "ls -l" on the path and inspects the fourth character of the first output line, which
     * is the owner-execute slot. For "-rwsr-xr-x", that character is 's'. Both 's' and 'x' count
     * as true, and a missing file gives no usable line and false.
     */
    private boolean hasSetuidBit(String file) {
        boolean result = false;
        Process process = null;
        BufferedReader reader = null;
        String permission = "";
        try {
            String cmd = "ls -l " + file;
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            permission = reader.readLine();
            if (permission != null && permission.length() >= 4) {
                char flag = permission.charAt(3);
                result = flag == 's' || flag == 'x';
            }
        } catch (Throwable t) {
            Logger.logInfo("exception" + t.getMessage());
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable t) {
                    Logger.logError(t.toString());
                }
            }

        }
        return result;
    }

    /**
     * Scans installed applications for either of two fixed package names; any exception while
     * listing gives false.
     */
    private boolean hasXposedPackage() {
        try {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo app : apps) {
                String packageName = app.packageName;
                if (packageName.equals("de.robv.android.xposed.installer")) {
                    return true;
                } else if (packageName.equals("com.saurik.substrate")) {
                    return true;
                }
            }
        } catch (Throwable ignored) {

        }
        return false;
    }

    /**
     * Collects the path column (the last space-separated token) of each .so or .jar line in this
     * process's memory map. It then checks those paths for two fixed substrings. Matches and
     * errors are logged with Log.wtf under the "HookDetection" tag.
     */
    private boolean hasHookLibrary() {
        try {
            Set<String> libs = new HashSet<String>();
            String mapsFile = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsFile));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    libs.add(line.substring(n + 1));
                }
            }
            reader.close();

            for (String lib : libs) {
                if (lib.contains("com.saurik.substrate")) {
                    Log.wtf("HookDetection", "Substrate shared object found: " + lib);
                    return true;
                } else if (lib.contains("XposedBridge.jar")) {
                    Log.wtf("HookDetection", "Xposed JAR found: " + lib);
                    return true;
                }
            }
        } catch (Throwable t) {
            Log.wtf("HookDetection", t.toString());
        }
        return false;
    }

    /**
     * Throws and catches its own Throwable only to capture the current call stack. The result is
     * true if ZygoteInit appears in two frames or if any frame matches one of three fixed class
     * and method pairs; otherwise it is false.
     */
    private boolean hasHookStackTrace() {
        try {
            throw new Throwable("findhook");
        } catch (Throwable t) {
            StackTraceElement[] elements = t.getStackTrace();

            int zygoteInitCallCount = 0;
            for (StackTraceElement element : elements) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteInitCallCount++;
                    if (zygoteInitCallCount == 2) {
                        return true;
                    }
                }

                if (element.getClassName().equals("com.saurik.substrate.MS$2")
                        && element.getMethodName().equals("invoked")) {
                    return true;
                }

                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("main")) {
                    return true;
                }

                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            return false;
        }

    }


    @SuppressLint("MissingPermission")
    private String getImeiString() {
        StringBuffer s = new StringBuffer();

        try {
            TelephonyManager mTelephonyMgr = null;
            // Try to grab a reference to the required services
            mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // These are the basic strings for the IMEI
            String deviceID = mTelephonyMgr.getDeviceId(); // IMEI

            String imeioneinfo = "";
            String imeitwoinfo = "";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imeioneinfo = mTelephonyMgr.getDeviceId(0);
                    imeitwoinfo = mTelephonyMgr.getDeviceId(1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    @SuppressLint("PrivateApi") Class telephonyClass = mTelephonyMgr.getClass();
                    Method method = telephonyClass.getMethod("getDeviceId", int.class);
                    imeioneinfo = (String) method.invoke(mTelephonyMgr, 0);
                    imeitwoinfo = (String) method.invoke(mTelephonyMgr, 1);
                }
            } catch (Throwable tt) {
                Logger.logError(tt.toString());
            }
            if (!TextUtils.isEmpty(deviceID)) {
                s.append(deviceID);
            }
            try {
                if (!TextUtils.isEmpty(imeioneinfo) && !deviceID.equals(imeioneinfo)) {
                    s.append(",").append(imeioneinfo);
                }
            } catch (Throwable t) {
                Logger.logError(t.toString());
            }
            try {
                if (!TextUtils.isEmpty(imeitwoinfo) && !deviceID.equals(imeitwoinfo)) {
                    s.append(",").append(imeitwoinfo);
                }
            } catch (Throwable t) {
                Logger.logError(t.toString());
            }

        } catch (Throwable t) {
            Logger.logError(t.toString());
        }
        return s.toString();
    }


    /**
     * Appends a Luhn check digit to a 14-digit string and returns an empty string for any other
     * length. Digits at even indexes are added as-is; digits at odd indexes are doubled, with 9
     * subtracted when the result is 10 or more. For "12345678901234", the sum is 29 + 34 = 63, 63
     * % 10 = 3, and the check digit is 10 - 3 = 7, giving "123456789012347".
     */
    private static String appendLuhnCheckDigit(String imei14) {
        int sum = 0;
        String temp = "";
        if (imei14.length() == 14) {
            char[] imeiChar = imei14.toCharArray();
            int i = 0;
            while (i < imeiChar.length) {
                int i1 = Integer.parseInt(String.valueOf(imeiChar[i]));
                int i2 = Integer.parseInt(String.valueOf(imeiChar[++i])) * 2;
                if (i2 >= 10)
                    i2 = i2 - 9;
                sum = sum + i1 + i2;
                i++;
            }
            i = sum % 10;
            i = 0 == i ? 0 : 10 - i;
            temp = temp + imei14 + i;
        }
        return temp;
    }

    /**
     * Total external storage size in bytes (block size times block count), or 0 when the storage
     * is not mounted. If StatFs throws, both factors stay 0, so the result is 0 as well.
     */
    private long getSdCardSize() {
        long sdCardSize = 0;
        long blockCount = 0;
        long bSize = 0;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                bSize = sf.getBlockSize();
                blockCount = sf.getBlockCount();
            } catch (Throwable t) {
                Logger.logInfo("sd card is error:" + t.getMessage());
            }
            sdCardSize = blockCount * bSize;
        }
        return sdCardSize;
    }

    /**
     * Total RAM in bytes from ActivityManager.MemoryInfo.totalMem, or 0 on failure.
     */
    private long getTotalRam() {
        long ramInfo = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            ramInfo = mi.totalMem;
        } catch (Throwable t) {
            Logger.logInfo("ramInfo:" + t.getMessage());
        }
        return ramInfo;
    }

    /**
     * Cached total size of the data partition in bytes (block count times block size). It returns
     * the stored size early when it is non-zero and DeviceUtils reports the timestamp as fresh. A
     * failure returns 0 but does not clear the stored value.
     */
    private long queryRomSize() {
        long romSize_real = 0;
        try {
            romSize_real = SPUtils.getSharedlongData(context,
                    "romSize");
            long saveTime = SPUtils.getSharedlongData(context,
                    "saveRom");

            if (romSize_real != 0 && !DeviceUtils.isOlderThan24Hours(saveTime)) {
                return romSize_real;
            }
            //save rom to sp
            SPUtils.setSharedlongData(context, "saveRom", System.currentTimeMillis());

            File data = Environment.getDataDirectory();

            StatFs stat = new StatFs(data.getPath());
            long blockSize = stat.getBlockSize();
            long blocks = stat.getBlockCount();

            // 内部存储的真实总大小
            romSize_real = blocks * blockSize;
            SPUtils.setSharedlongData(context, "romSize", romSize_real);

        } catch (Throwable e) {
            Logger.logWarning("rom info is error" + e.getMessage());
            romSize_real = 0;
        }
        return romSize_real;
    }

}
