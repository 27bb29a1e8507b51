package com.velletix.android.device.sdk.example;

import android.app.Application;

import com.velletix.android.device.sdk.VelletixDeviceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 示例：像 App 一样初始化 SDK 并采集一次，打印 callBack 收到的结果。
 * 不在默认测试中运行，见 README（先启动 stubs/GatherServer.java）。
 */
@RunWith(RobolectricTestRunner.class)
public class GatherExample {

    @Test
    public void gatherOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VelletixDeviceSDK.init(app, "M1001", System.getProperty("gather.url", "http://127.0.0.1:8080"), false);
        final CountDownLatch done = new CountDownLatch(1);
        VelletixDeviceSDK.getInstents().gather(result -> {
            System.out.println("callBack: " + result);
            done.countDown();
        });
        done.await(60, TimeUnit.SECONDS);
    }
}
