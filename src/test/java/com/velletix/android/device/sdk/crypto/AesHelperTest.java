package com.velletix.android.device.sdk.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesHelperTest {

    @Test
    public void encryptThenDecrypt() throws Throwable {
        String key = "DEVICE-AES000001";
        String cipher = AesHelper.encrypt("设备指纹 123456", key);
        assertNotEquals("设备指纹 123456", cipher);
        assertEquals("设备指纹 123456", AesHelper.decrypt(cipher, key));
        assertNull(AesHelper.decrypt(cipher, "DEVICE-AES000002"));

        String random = AesHelper.generateRandomKey();
        assertEquals(16, Base64.decode(random, Base64.NO_WRAP).length);
        assertNotEquals(random, AesHelper.generateRandomKey());
    }

    @Test
    public void decryptSegmentPadsKeyAndKeepsFirstPart() {
        String cipher = AesHelper.encrypt("xy-device-01:1700000000000", "0000000000abc123");
        assertEquals("xy-device-01", AesHelper.decryptSegment(cipher, "abc123"));
        assertEquals("xy-device-01", AesHelper.decryptSegment(cipher, "0000000000abc123-extra"));
    }
}
