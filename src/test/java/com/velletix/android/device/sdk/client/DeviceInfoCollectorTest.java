package com.velletix.android.device.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.velletix.android.device.sdk.repository.SdkConfig;
import com.velletix.android.device.sdk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {
    private Application app;
    private ContentResolver resolver;
    private ShadowTelephonyManager telephony;
    private DeviceInfoCollector collector;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        collector = new DeviceInfoCollector(app);
    }

    private void setSims(String mnc1, String mnc2) {
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("89860001").setMcc("460").setMnc(mnc1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setIccId("89860002").setMcc("460").setMnc(mnc2).buildSubscriptionInfo());
    }

    private void installPackages(String... names) {
        for (String name : names) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void identity() {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        telephony.setDeviceId("860000000000001");
        telephony.setDeviceId(0, "860000000000001");
        telephony.setDeviceId(1, "860000000000002");
        telephony.setMeid("A0000012345678");
        telephony.setSubscriberId("460001234567890");
        telephony.setLine1Number("+8613800138000");
        setSims("00", "01");
        for (int id = 1; id <= 2; id++) {
            TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
            shadowOf(sim).setSubscriberId("46000000000000" + id);
            telephony.setTelephonyManagerForSubscriptionId(id, sim);
        }
        ShadowBuild.setSerial("R58M123ABC");

        assertEquals("9774d56d682e549c", collector.getAndroidId());
        assertEquals("860000000000001", collector.getImei());
        assertEquals("860000000000001", collector.getImei1());
        assertEquals("860000000000002", collector.getImei2());
        assertEquals("860000000000001,860000000000002", collector.getDualImei());
        assertEquals("860000000000001,860000000000002", collector.getImeiCached());
        assertEquals("A0000012345678", collector.getMeid());
        assertEquals("460001234567890", collector.getImsi(app));
        assertEquals("460000000000001,460000000000002", collector.getDualImsi());
        assertEquals("89860001,89860002", collector.getSimSerialNumber());
        assertEquals("13800138000", collector.getPhoneNumber());
        assertEquals("R58M123ABC", collector.getDeviceSerial());
    }

    @Test
    public void network() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", collector.getNetworkType());
        assertEquals("WIFI,0,CONNECTED", collector.getNetworkInfo());

        // 运营商：先取 SubscriptionInfo，没有 SIM 信息时取 TelephonyManager
        setSims("00", "01");
        assertEquals("中国移动,中国联通", collector.getOperatorName());
        assertEquals("46000,46001", collector.getOperatorCodes());
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos();
        telephony.setSimOperatorName("Example Mobile");
        telephony.setSimOperator("310260");
        assertEquals("Example Mobile", collector.getOperatorName());
        assertEquals("310260", collector.getOperatorCodes());

        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("02:00:5e:10:00:01");
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = (1 << 24) | (2 << 16) | 192;              // 192.0.2.1
        dhcp.dns1 = (53 << 24) | (100 << 16) | (51 << 8) | 198;  // 198.51.100.53
        shadowOf(wifi).setDhcpInfo(dhcp);
        assertEquals(String.valueOf(WifiManager.WIFI_STATE_ENABLED), collector.getWifiState());
        assertEquals("02:00:5e:10:00:01", collector.getWifiBssid());
        assertEquals("192.0.2.1", collector.getGateway());
        assertEquals("198.51.100.53", collector.getDnsAddress());

        // 本机 IP 与 MAC 来自宿主机的网卡
        String ip = collector.getHostIp();
        assertTrue(ip, ip.isEmpty() || !"127.0.0.1".equals(ip)
                && NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null);
        String mac = collector.getWifiMac(app);
        assertTrue(mac, mac == null || mac.isEmpty() || mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
    }

    @Test
    @Config(qualifiers = "land")
    public void hardwareAndSystem() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("MI 9");
        ShadowBuild.setDevice("cepheus");
        ShadowBuild.setBoard("msmnile");
        ShadowBuild.setVersionRelease("15");
        ShadowSystemProperties.override("gsm.version.baseband", "MPSS.HI.2.0,MPSS.HI.2.0");
        assertEquals("Xiaomi", collector.getBrand());
        assertEquals("MI 9", collector.getModel());
        assertEquals("msmnile", collector.getBoardName());
        assertEquals("cepheusMI 9", collector.getDeviceName());
        assertEquals("cepheusMI 9", collector.getDeviceModel());
        assertEquals("15", collector.getOsVersion());
        assertEquals("MPSS.HI.2.0", collector.getBaseband());
        // 宿主机没有 /system/bin/cat
        assertEquals("N/A", collector.getCpuFrequency());

        ActivityManager am = app.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf(am).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500, 200, 100);
        long block = 4096;
        assertEquals(8L << 30, collector.getRamSize());
        assertEquals(String.valueOf(3L << 30), collector.getAvailableRam());
        assertEquals(1000 * block, collector.getRomSize());
        assertEquals(String.valueOf((300 + 100) * block), collector.getAvailableRom());
        assertEquals(100 * block, collector.getFreeSpace());
        assertEquals((8L << 30) + 1000 * block + 500 * block, collector.getTotalSize());
        assertEquals("320*470", collector.getScreenResolution());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("20", collector.getBatteryLevel());
        assertEquals("充电", collector.getBatteryStatus());

        assertTrue(collector.getBootTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(String.valueOf(SystemClock.uptimeMillis()), collector.getUptime());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        assertEquals("128", collector.getBrightness());
        List<String> languages = collector.getLanguages(app);
        assertTrue(languages.contains("en"));
        assertEquals(languages.size(), languages.stream().distinct().count());
        TimeZone before = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            Locale.setDefault(Locale.CHINA);
            assertTrue(collector.getTimeZone().endsWith(",Asia/Shanghai"));
            assertEquals("zh", collector.getLanguage());
        } finally {
            TimeZone.setDefault(before);
            Locale.setDefault(locale);
        }

        assertEquals("1", collector.getSensorFlag());
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertEquals("0", collector.getSensorFlag());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.nonLocalizedLabel = "Demo Shop";
        assertEquals("Demo Shop", collector.getAppName());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.demo.shop:remote";
        shadowOf(am).setProcesses(Collections.singletonList(process));
        assertEquals("com.demo.shop:remote", collector.getProcessName(app));

        // 软件列表去掉 com.android 开头的包，一天最多采集一次
        installPackages("com.demo.wallet", "com.android.chrome");
        List<String> soft = collector.getSoftList();
        assertTrue(soft.contains("com.demo.wallet"));
        assertFalse(soft.contains("com.android.chrome"));
        assertTrue(collector.getSoftList().isEmpty());
    }

    @Test
    public void riskFlags() throws Exception {
        assertEquals("0", collector.getRootOrHookFlag());
        installPackages("de.robv.android.xposed.installer");
        assertEquals("1", collector.getRootOrHookFlag());
        // 宿主机上 su 可以执行
        assertEquals("1", collector.getRootFlag());

        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        assertEquals("1", collector.getAdbFlag());
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 0);
        assertEquals("0", collector.getAdbFlag());

        assertEquals("0", collector.getEmulatorFlag());
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A.240806.005/12228598:user/release-keys");
        assertEquals("1", collector.getEmulatorFlag());
        ShadowBuild.reset();

        File bluestacks = new File(Environment.getDataDirectory(), ".bluestacks.prop");
        assertTrue(bluestacks.createNewFile());
        try {
            assertEquals(Collections.singletonMap("bluestacks", "1"),
                    new EmulatorDetector(app).scanEmulatorPaths().getDetectedEmulators());
            assertEquals("1", collector.getEmulatorFlag());
        } finally {
            bluestacks.delete();
        }
    }

    @Test
    public void cachedValuesLastOneDay() {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "first-id");
        assertEquals("first-id", collector.getAndroidId());
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second-id");
        assertEquals("first-id", collector.getAndroidId());
        SPUtils.setSharedlongData(app, "saveAndroidId", System.currentTimeMillis() - SdkConfig.ONE_DAY_MILLIS);
        assertEquals("second-id", collector.getAndroidId());

        long now = System.currentTimeMillis();
        SPUtils.setSharedStringData(app, "cpu", "Qualcomm Technologies, Inc SM8150");
        SPUtils.setSharedlongData(app, "saveCpu", now);
        SPUtils.setSharedIntData(app, "supportFount", 213);
        SPUtils.setSharedlongData(app, "saveFount", now);
        assertEquals("Qualcomm Technologies, Inc SM8150", collector.getCpuModel());
        assertEquals(213, collector.getFontSupport());
    }
}
