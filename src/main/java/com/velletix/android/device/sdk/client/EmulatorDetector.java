/*
 * Detects emulator environments by testing whether marker files exist under the system and data
 * directories. scanEmulatorPaths appends a fixed list of paths built from
 * Environment.getRootDirectory and getDataDirectory, then checks each one. checkPath tests that a
 * path exists, and identifyEmulator maps an existing path to a label by substring match, recording
 * it with value "1" in a shared map. Results accumulate in that map across scans and are read
 * through getDetectedEmulators. Call scanEmulatorPaths before reading results, because the
 * constructor leaves both the list and the map empty.
 */
package com.velletix.android.device.sdk.client;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通过检查各模拟器特有的文件路径检测安卓模拟器。
 */
public class EmulatorDetector {
    private final Context context;
    private List<String> pathsToCheck;
    /**
     * Maps a label to "1" for each emulator whose marker was found; labels are only ever added, so
     * repeated hits on the same label collapse into one entry.
     */
    private HashMap<String, String> detected;

    /**
     * 构造函数，之后调用 scanEmulatorPaths() 方法检测安卓模拟器
     */
    public EmulatorDetector(Context context) {
        this.context = context;
        this.pathsToCheck = new ArrayList<>();
        detected = new HashMap<>();
    }

    private void checkPath(int i, String path) {
        File file = new File(path);
        // Only paths that exist reach the matcher, so a missing marker leaves the map unchanged.
        if (file.exists()) {
            identifyEmulator(i, path);
        }
    }

    private void identifyEmulator(int i, String path) {
        // Branches are tested in order and the first substring match wins; several markers share
        // one label, so finding any of them records the same key.
        if (path.contains("/bin/qemu-props")) {
            detected.put("yuansheng", "1");
        } else if (path.contains("/data/.bluestacks.prop")) {
            detected.put("bluestacks", "1");
        } else if (path.contains("/bin/nemuVM-prop")) {
            detected.put("mumu ", "1");
        } else if (path.contains("/bin//data/.bluestacks.prop")) {
            detected.put("bluestacks", "1");
        } else if (path.contains("/app-lib/com.bluestacks.home")) {
            detected.put("bluestacks", "1");
        } else if (path.contains("/bin/droid4x-prop")) {
            detected.put("haimawan", "1");
        } else if (path.contains("/bin/nox-prop")) {
            detected.put("yeshen", "1");
        } else if (path.contains("/bin/noxscreen")) {
            detected.put("yeshen", "1");
        } else if (path.contains("/bin/microvirt-prop")) {
            detected.put("xiaoyao", "1");
        } else if (path.contains("/bin/microvirtd")) {
            detected.put("xiaoyao", "1");
        } else if (path.contains("/bin/ttVM-prop")) {
            detected.put("tiantian", "1");
        } else if (path.contains("/bin/windroyed")) {
            detected.put("wenzhuoye", "1");
        } else if (path.contains("/bin/genymotion-vbox-sf")) {
            detected.put("genyMotion", "1");
        } else if (path.contains("/bin/yiwan-prop")) {
            detected.put("yiwan", "1");
        } else if (path.contains("/bin/xxkmsg")) {
            detected.put("xingxingzhushou", "1");
        } else if (path.contains("/bin/xiaopiVM-prop")) {
            detected.put("xiaopi", "1");
        }
    }

    /**
     * 返回检测到的模拟器
     *
     * @return 以模拟器标识为键、"1"为值的表
     */
    public HashMap<String, String> getDetectedEmulators() {
        // Returns the very map this detector fills, not a copy, so a later scan shows up in a
        // reference already handed out.
        return detected;
    }

    /**
     * 列出到检查的模拟器路径
     */
    public EmulatorDetector scanEmulatorPaths() {

        // The bare root directory matches none of the substrings in identifyEmulator, so its
        // existence adds no entry.
        pathsToCheck.add(Environment.getRootDirectory().getPath()); // /system
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/qemu-props");// 原生
        pathsToCheck.add(Environment.getDataDirectory().getPath() + "/.bluestacks.prop"); // /data/.bluestacks.prop
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/nemuVM-prop");//mumu
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/data/.bluestacks.prop");
        pathsToCheck.add(Environment.getDataDirectory().getPath() + "/app-lib/com.bluestacks.home");//bluestak
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/droid4x-prop");//海马玩

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/nox-prop");//夜神
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/noxscreen");//夜神
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/microvirt-prop");//逍遥
        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/microvirtd");//逍遥

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/ttVM-prop");//天天模拟器

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/windroyed");//文卓爷

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/genymotion-vbox-sf");//genyMotion

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/yiwan-prop");

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/xxkmsg");//星星助手

        pathsToCheck.add(Environment.getRootDirectory().getPath() + "/bin/xiaopiVM-prop");//xiaopi

        // Each call appends the whole list again, so a second call checks every path twice; the
        // map absorbs the repeats.
        for (int i = 0; i < pathsToCheck.size(); i++) {
            String path = pathsToCheck.get(i);

            checkPath(i, path);
        }
        return this;
    }
}
