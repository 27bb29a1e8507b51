package com.velletix.android.device.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.velletix.android.device.sdk.VelletixDeviceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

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
        try (RecordingServer server = RecordingServer.https("localhost.p12", "/gather", 200, "{\"code\":\"0001\"}")) {
            assertEquals("{\"code\":\"0001\"}", client(localhost(server)).sendHttps(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER));
            assertEquals(JSON, server.body);
            assertEquals("M1001", server.merchantNo);
        }
    }

    /** 服务只听 127.0.0.1，以 localhost 访问才合证书 */
    private static String localhost(RecordingServer server) {
        return server.url("https").replace("127.0.0.1", "localhost");
    }

    private static void assertRefused(String url) throws Throwable {
        try {
            client(url).sendHttps(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER);
        } catch (IOException expected) {
            return;
        }
        fail("sent to " + url);
    }

    @Test
    public void httpsRefusesUntrustedOrOtherHostsCertificate() throws Throwable {
        try (RecordingServer server = RecordingServer.https("untrusted.p12", "/gather", 200, "{}")) {
            assertRefused(localhost(server));
            assertNull(server.body);
        }
        // 受信任的证书只签给 localhost，以 127.0.0.1 访问
        try (RecordingServer server = RecordingServer.https("localhost.p12", "/gather", 200, "{}")) {
            assertRefused(server.url("https"));
            assertNull(server.body);
        }
    }

    @Test
    public void non200AnswerGivesEmptyString() throws Throwable {
        try (RecordingServer server = RecordingServer.http("/gather", 500, "{\"code\":\"9999\"}")) {
            assertEquals("", client(server.url("http")).sendHttps(JSON, ApiPostUtil.POST, ApiPostUtil.CHARACTER));
        }
    }
}
