/*
 * Holds one record of device, network, SIM and app readings as a mutable bean that other code
 * fills through setters and reads through getters, with no validation or conversion at either end.
 * Nearly every value is a String, so numeric and flag-like readings arrive already formatted by
 * the caller; only the sizes are longs and the software list is raw bytes. The class is
 * Serializable, and toString builds a multi-line text dump of a subset of the fields. No method
 * depends on another being called first: anything never set stays null, or 0 for the longs.
 */
package com.velletix.android.device.sdk.request;

import com.velletix.android.device.sdk.repository.SdkConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Most fields are package-private rather than private, so classes in this package can read or
 * write them directly and skip the accessors. The private ones (operators, screenBrightness, and
 * the fields from gatherTime to locateTime) are reachable only through their getters and setters.
 */
public class DeviceReq implements Serializable {
    String merchantNo;
    String xyid;
    String firstXyid;
    String packageName;
    /**
     * These flag-like values are Strings, not booleans, so this class imposes no fixed set of
     * values; whatever text a caller sets is serialized and printed exactly as given, and an unset
     * flag is null rather than false.
     */
    String isHook;
    String isDebug;
    String localIP;
    String dnsAddress;
    String simOperator;
    String blueMac;
    String gateway;
    String basebandVersion;
    String batteryLevel;
    String batteryStatus;
    String bootTime;
    String brand;
    String activeTime;
    String availableMemery;
    String availableStorage;
    String deviceName;
    String cpu;
    String unitType;
    String sysVer;
    String imei;
    String simulator;
    String timeZone;
    String systemLan;
    String isRoot;
    String fontNum;
    String screenRes;
    String bios;
    String imsi;
    String phoneNum;
    String mac;
    /**
     * A primitive long, so an unset value reads back as 0 and cannot be told apart from a real
     * zero; the same holds for sdSize, romSize and ramSize.
     */
    long totalSize;
    String androidId;
    String simId;
    String location;
    String appName;
    /**
     * Declared as the concrete HashMap type, so setExtra accepts only a HashMap or a subclass. The
     * map is stored and returned by reference, never copied, so changes made through any holder of
     * it show up in this object and in its serialized form.
     */
    HashMap<String, String> extra;

    private String operators;
    String wifiStatus;
    String contacts;
    String voiceMail;
    /**
     * Starts at SdkConfig.SDK_VERSION for every new instance. setSdkVersion replaces that value,
     * including with null.
     */
    String sdkVersion = SdkConfig.SDK_VERSION;
    /**
     * Held as given: setSoftList and getSoftList pass the same array reference, so a caller that
     * later edits the array changes what this object carries.
     */
    byte[] softList;
    String meid;
    long sdSize;
    String gprsLocation;
    String uniqueId;
    String isVirtualApp;
    /**
     * Typed as the Map interface, so Java serialization of a DeviceReq succeeds only if the map
     * instance placed here is itself serializable; otherwise writing the object throws
     * NotSerializableException.
     */
    Map<String, String> virtualInfo;
    private String screenBrightness;
    String fcpu;

    private String gatherTime;
    private String wifiIp;
    private String vpnIp;
    private String bssId;
    private String bsIp;
    private String networkType;
    private String locateTime;
    String oldImeis;

    /**
     * Every getter in this class returns the stored field as is, with no default, trimming or
     * formatting, so a value that was never set comes back null.
     */
    public String getGatherTime() {
        return gatherTime;
    }

    public String getWifiIp() {
        return wifiIp;
    }

    public String getVpnIp() {
        return vpnIp;
    }

    public String getBssId() {
        return bssId;
    }

    public String getBsIp() {
        return bsIp;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getLocateTime() {
        return locateTime;
    }

    public String getOldImeis() {
        return oldImeis;
    }

    public String getFcpu() {
        return fcpu;
    }

    public String getScreenBrightness() {
        return screenBrightness;
    }

    public String getVoiceMail() {
        return voiceMail;
    }

    public String getIsVirtualApp() {
        return isVirtualApp;
    }

    public String getFirstXyid() {
        return firstXyid;
    }

    public String getOperators() {
        return operators;
    }

    public String getGprsLocation() {
        return gprsLocation;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public String getContacts() {
        return contacts;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Returns the internal array itself, not a copy, so writes into the result alter this object.
     */
    public byte[] getSoftList() {
        return softList;
    }

    public String getMeid() {
        return meid;
    }

    public long getSdSize() {
        return sdSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getXyid() {
        return xyid;
    }

    /**
     * Every setter stores its argument unchecked, null included, and the last call wins; nothing
     * records whether a field was set on purpose.
     */
    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    public void setWifiIp(String wifiIp) {
        this.wifiIp = wifiIp;
    }

    public void setVpnIp(String vpnIp) {
        this.vpnIp = vpnIp;
    }

    public void setBssId(String bssId) {
        this.bssId = bssId;
    }

    public void setBsIp(String bsIp) {
        this.bsIp = bsIp;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setLocateTime(String locateTime) {
        this.locateTime = locateTime;
    }

    public void setOldImeis(String oldImeis) {
        this.oldImeis = oldImeis;
    }

    public void setFcpu(String fcpu) {
        this.fcpu = fcpu;
    }

    public void setScreenBrightness(String screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void setVoiceMail(String voiceMail) {
        this.voiceMail = voiceMail;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setGprsLocation(String gprsLocation) {
        this.gprsLocation = gprsLocation;
    }

    public void setIsVirtualApp(String isVirtualApp) {
        this.isVirtualApp = isVirtualApp;
    }

    public void setFirstXyid(String firstXyid) {
        this.firstXyid = firstXyid;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public void setSdSize(long sdSize) {
        this.sdSize = sdSize;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setSoftList(byte[] softList) {
        this.softList = softList;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public void setIsHook(String isHook) {
        this.isHook = isHook;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setDnsAddress(String dnsAddress) {
        this.dnsAddress = dnsAddress;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setBlueMac(String blueMac) {
        this.blueMac = blueMac;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setBasebandVersion(String basebandVersion) {
        this.basebandVersion = basebandVersion;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAvailableMemery(String availableMemery) {
        this.availableMemery = availableMemery;
    }

    public void setAvailableStorage(String availableStorage) {
        this.availableStorage = availableStorage;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSimulator(String simulator) {
        this.simulator = simulator;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setSystemLan(String systemLan) {
        this.systemLan = systemLan;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public void setFontNum(String fontNum) {
        this.fontNum = fontNum;
    }

    public void setScreenRes(String screenRes) {
        this.screenRes = screenRes;
    }

    public void setBios(String bios) {
        this.bios = bios;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Accepts any long, negative values included; nothing here bounds or converts the size.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getIsHook() {
        return isHook;
    }

    public String getIsDebug() {
        return isDebug;
    }

    public String getLocalIP() {
        return localIP;
    }

    public String getDnsAddress() {
        return dnsAddress;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public String getBlueMac() {
        return blueMac;
    }

    public String getGateway() {
        return gateway;
    }

    public String getBasebandVersion() {
        return basebandVersion;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getBootTime() {
        return bootTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getAvailableMemery() {
        return availableMemery;
    }

    public String getAvailableStorage() {
        return availableStorage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCpu() {
        return cpu;
    }

    public String getSysVer() {
        return sysVer;
    }

    public String getSimulator() {
        return simulator;
    }

    public long getRomSize() {
        return romSize;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUnitType() {
        return unitType;
    }

    public long getRamSize() {
        return ramSize;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getSystemLan() {
        return systemLan;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public String getFontNum() {
        return fontNum;
    }

    public String getScreenRes() {
        return screenRes;
    }

    public String getBios() {
        return bios;
    }

    public String getImsi() {
        return imsi;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getMac() {
        return mac;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSimId() {
        return simId;
    }

    public String getLocation() {
        return location;
    }

    public String getAppName() {
        return appName;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Declared after getRomSize and getRamSize, which is legal because instance fields are visible
     * throughout the class body; both read 0 until setRomSize or setRamSize runs.
     */
    long romSize;
    long ramSize;

    public void setRomSize(long romSize) {
        this.romSize = romSize;
    }

    public void setRamSize(long ramSize) {
        this.ramSize = ramSize;
    }

    /**
     * Emits one line per field, each starting with a newline, so the result begins with an empty
     * line. Null Strings print as the text "null" through string concatenation, and the longs
     * print as decimal numbers; for example, a totalSize of 1024 appears as the line " totalSize:
     * 1024".
     */
    @Override
    public String toString() {
        // Only some fields appear: xyid, firstXyid, sdkVersion, softList, meid, sdSize, romSize,
        // ramSize, contacts, isVirtualApp, virtualInfo, extra, fcpu, networkType, locateTime and
        // oldImeis are left out, so a field shows up here only if it is added to this chain by
        // hand. The uniqueId value is labeled "uuid" rather than by its field name.
        return "\n merchantNo: " + merchantNo +
                "\n uuid: " + uniqueId +
                "\n isHook: " + isHook +
                "\n isDebug: " + isDebug +
                "\n localIP: " + localIP +
                "\n dnsAddress: " + dnsAddress +
                "\n simOperator: " + simOperator +
                "\n blueMac: " + blueMac +
                "\n gateway: " + gateway +
                "\n basebandVersion:" + basebandVersion +
                "\n batteryLevel: " + batteryLevel +
                "\n batteryStatus:" + batteryStatus +
                "\n bootTime: " + bootTime +
                "\n brand: " + brand +
                "\n activeTime: " + activeTime +
                "\n availableMemery: " + availableMemery +
                "\n availableStorage: " + availableStorage +
                "\n packageName: " + packageName +
                "\n deviceName: " + deviceName +
                "\n cpu:" + cpu +
                "\n unitType: " + unitType +
                "\n sysVer: " + sysVer +
                "\n imei: " + imei +
                "\n simulator: " + simulator +
                "\n timeZone: " + timeZone +
                "\n systemLan: " + systemLan +
                "\n isRoot: " + isRoot +
                "\n fontNum: " + fontNum +
                "\n screenRes: " + screenRes +
                "\n bios: " + bios +
                "\n imsi: " + imsi +
                "\n phoneNum: " + phoneNum +
                "\n mac: " + mac +
                "\n totalSize: " + totalSize +
                "\n androidId: " + androidId +
                "\n simId: " + simId +
                "\n location: " + location +
                "\n appName: " + appName +
                "\n operators: " + operators +
                "\n wifiStatus: " + wifiStatus +
                "\n gprsLocation: " + gprsLocation +
                "\n screenBrightness:" + screenBrightness +
                "\n gatherTime:" + gatherTime +
                "\n vpnIp:" + vpnIp +
                "\n bsIp:" + bsIp +
                "\n wifiIp:" + wifiIp +
                "\n bssId:" + bssId +
                "\n voiceMail:" + voiceMail;
    }

    /**
     * Returns the stored map itself, so entries a caller adds land directly in this object; the
     * result is null if setExtra was never called.
     */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getVirtualInfo() {
        return virtualInfo;
    }

    /**
     * Stores the caller's map reference without copying or checking it, null included.
     */
    public void setVirtualInfo(Map<String, String> virtualInfo) {
        this.virtualInfo = virtualInfo;
    }
}
