package com.velletix.android.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velletix.android.device.sdk.http.RecordingServer;
import com.velletix.android.device.sdk.repository.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VelletixDeviceSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String gather(String url) throws InterruptedException {
        VelletixDeviceSDK.init(app, "M2024", url, false);
        final BlockingQueue<String> results = new ArrayBlockingQueue<>(1);
        VelletixDeviceSDK.getInstents().gather(results::add);
        String result = results.poll(60, TimeUnit.SECONDS);
        assertTrue("no callBack", result != null);
        return result;
    }

    @Test
    public void gatherPostsReportAndCallsBack() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowBuild.setBrand("Xiaomi");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        try (RecordingServer server = RecordingServer.http(SdkConfig.GATHER_PATH, 200, "{\"code\":\"0000\"}")) {
            assertEquals("{\"code\":\"0000\"}", gather(server.url("http")));
            assertEquals("M2024", server.merchantNo);
            JsonObject report = JsonParser.parseString(server.body).getAsJsonObject();
            assertEquals("M2024", report.get("merchantNo").getAsString());
            assertEquals(app.getPackageName(), report.get("packageName").getAsString());
            assertEquals("9774d56d682e549c", report.get("androidId").getAsString());
            assertEquals("Xiaomi", report.get("brand").getAsString());
            assertEquals("Xiaomi", report.getAsJsonObject("extra").get("BRAND").getAsString());
            assertEquals("31.23,121.47", report.get("location").getAsString());
        }
        assertEquals(app.getPackageName(), VelletixDeviceSDK.getInstents().getDevice().getStorageDirName());
    }

    @Test
    public void gatherToServerThatIsDownCallsBackWithError() throws Exception {
        String url;
        try (RecordingServer server = RecordingServer.http(SdkConfig.GATHER_PATH, 200, "{}")) {
            url = server.url("http");
        }
        String result = gather(url);
        assertTrue(result, result.contains("ConnectException"));
    }
}
