package com.velletix.android.device.sdk.http;

import static org.junit.Assert.assertEquals;

import com.velletix.android.device.sdk.VelletixDeviceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiPostUtilTest {
    private static final String JSON = "{\"merchantNo\":\"M1001\",\"brand\":\"品牌\"}";

    private static ApiPostUtil client(String url) {
        return new ApiPostUtil(url + "/gather", ApiPostUtil.CONNECTION_TIME_OUT, ApiPostUtil.CONNECTION_READ_OUT);
    }

    @Test
    public void postsJsonWithMerchantHeader() throws Throwable {
        VelletixDeviceSDK.mMerchantNo = "M1001";
        try (RecordingServer server = RecordingServer.http("/gather", 200, "{\"code\":\"0000\"}")) {
            assertEquals("{\"code\":\"0000\"}", client(server.url("http")).sendHttp(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER));
            assertEquals(JSON, server.body);
            assertEquals("M1001", server.merchantNo);
        }
        try (RecordingServer server = RecordingServer.https("/gather", 200, "{\"code\":\"0001\"}")) {
            assertEquals("{\"code\":\"0001\"}", client(server.url("https")).sendHttps(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER));
            assertEquals(JSON, server.body);
            assertEquals("M1001", server.merchantNo);
        }
    }

    @Test
    public void non200AnswerGivesEmptyString() throws Throwable {
        try (RecordingServer server = RecordingServer.http("/gather", 500, "{\"code\":\"9999\"}")) {
            assertEquals("", client(server.url("http")).sendHttps(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER));
        }
    }
}
