/*
 * Collects, as constants in the inner class K, the string keys that other code uses to name
 * values. Many come in pairs: one key for a value and a SAVE_..._TIME key, whose string starts
 * with "save", for the time that value was saved. Each key is a compile-time constant, so callers
 * hold their own copy of the string. Changing a value therefore needs those callers rebuilt, and
 * anything looked up by the old string will no longer match.
 */
package com.velletix.android.device.sdk.repository;

/**
 * key 常量
 */
public class KV {

    /**
     * K is a non-static inner class, yet its static final String constants can be read as
     * KV.K.name without any instance. Several field names differ from their strings: token is
     * "commSdkToken", LOCAL_IP is "hostIp" and SAVE_FOUNT_NUM_TIEM is "saveFount". Raw lookups
     * must therefore use the string, not the field name.
     */
    public class K {
        /**
         * App启动时的时间
         */
        public static final String sys_cur_time = "sys_cur_time";
        /**
         * 软件列表单独使用的当前时间
         */
        public static final String sys_cur_time_for_soft_list = "sys_cur_time_for_soft_list";
        /**
         * SDK token
         */
        public static final String token = "commSdkToken";
        /**
         * SDK 签名
         */
        public static final String sign = "commSdkSign";
        /**
         * 启动采集的时间
         */
        public static final String sendTime = "sendTime";
        public static final String message = "message";
        /**
         * 生成的唯一标识
         */
        public static final String XYID = "xyid";
        /**
         * Kept apart from XYID ("xyid"), so the first identifier and the current one are two
         * separate entries.
         */
        public static final String FIRST_XYID = "firstXyid";
        /**
         * 是否每次都需要采集
         */
        public static final String IS_GATHER = "isGather";
        /**
         * 系统android id
         */
        public static final String ANDROID_ID = "androidId";
        /**
         * 保存的androidid时间
         */
        public static final String SAVE_ANDROID_ID_TIME = "saveAndroidId";

        /**
         * The plain IMEI key is separate from the per-slot IMEI_ONE and IMEI_TWO keys; the three
         * strings all differ.
         */
        public static final String IMEI = "imei";
        /**
         * imei 兼容双卡
         */
        public static final String IMEI_ONE = "imei1";
        public static final String IMEI_TWO = "imei2";
        /**
         * 保存的imei时间
         */
        public static final String SAVE_IMEI_TIME = "saveImei";
        /**
         * 蓝牙 mac
         */
        public static final String BLUE_MAC = "blueMac";
        /**
         * 保存蓝牙 mac 的时间
         */
        public static final String SAVE_BLUE_MAC_TIME = "saveBlueMac";
        /**
         * wifi mac
         */
        public static final String MAC = "mac";
        /**
         * 本地IP
         */
        public static final String LOCAL_IP = "hostIp";
        /**
         * 保存的wifi mac 时间
         */
        public static final String SAVE_MAC_TIME = "saveMac";

        /**
         * 保存本地 IP 的时间
         */
        public static final String SAVE_LOCAL_IP_TIME = "saveHostIp";
        /**
         * meid
         */
        public static final String meid = "meid";
        /**
         * 保存meid的时间
         */
        public static final String SAVE_MEID_TIME = "saveMeid";
        /**
         * 基带版本
         */
        public static final String BASE_BAN_VERSON = "baseBan";
        /**
         * 保存基带版本的时间
         */
        public static final String SAVE_BASE_BAN_VERSON_TIME = "saveBaseBan";
        /**
         * gsm cell id
         */
        public static final String CELL_ID_GSM = "CELL_ID_GSM";
        /**
         * lac_gsm
         */
        public static final String LAC_GSM = "LAC_GSM";
        /**
         * These cell keys use their own upper-case names as strings, unlike most keys above, which
         * use camel case.
         */
        public static final String MCC = "MCC";
        public static final String MNC = "MNC";
        public static final String CDMA_SID = "CDMA_SID";
        public static final String CDMA_CELL_ID = "CDMA_CELL_ID";
        public static final String CDMA_LAC = "CDMA_LAC";
        public static final String xyz = "xyz";
        public static final String angle = "angle";
        /**
         * 附近lac
         */
        public static final String NEAR_LAC = "NEAR_LAC";
        /**
         * 附近cid
         */
        public static final String NEAR_CID = "NEAR_CID";
        /**
         * 附近wifi信息 jsonarray
         */
        public static final String NEAR_BSSS = "NEAR_BSSS";
        /**
         * romsize
         */
        public static final String ROM_SIZE = "romSize";
        /**
         * Pairs with ROM_SIZE; its string "saveRom" is shorter than the field name suggests.
         */
        public static final String SAVE_ROM_SIZE_TIME = "saveRom";
        /**
         * screen宽高
         */
        public static final String SCREEN_RES = "screenRes";
        /**
         * 保存屏幕分辨率的时间
         */
        public static final String SAVE_SCREEN_TIME = "saveScreenSize";
        /**
         * Three pairs follow, each a value key followed by its save-time key.
         */
        public static final String TOTAL_SIZE = "totalSize";
        public static final String SAVE_TOTAL_SIZE_TIME = "saveTotal";
        public static final String CPUHZ = "cpuHz";
        public static final String SAVE_CPUHZ_TIME = "saveCpuHz";
        public static final String CPU = "cpu";
        public static final String SAVE_CPU_TIME = "saveCpu";
        /**
         * 支持的字体数
         */
        public static final String SUPPORT_FOUNT_NUM = "supportFount";
        /**
         * 支持字体时间
         */
        public static final String SAVE_FOUNT_NUM_TIEM = "saveFount";
        /**
         * dns
         */
        public static final String DNS_ADDRESS = "dnsAddress";
        /**
         * 网关
         */
        public static final String GATEWAY = "gateWay";
        /**
         * save dns
         */
        public static final String SAVE_DNS_TIME = "saveDns";
        /**
         * save gateway
         */
        public static final String SAVE_GATEWAY_TIME = "saveGateway";

        /**
         * 更新时间
         */
        public static final String UPDATE_TIME = "updateTime";


    }
}
