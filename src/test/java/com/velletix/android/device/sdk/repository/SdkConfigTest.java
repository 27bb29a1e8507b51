package com.velletix.android.device.sdk.repository;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void baseUrlEndsInGatherPath() {
        SdkConfig.setBaseUrl("http://127.0.0.1:8080", false);
        assertEquals("http://127.0.0.1:8080" + SdkConfig.GATHER_PATH, SdkConfig.getBaseUrl());
        SdkConfig.setBaseUrl("", true);
        assertEquals(SdkConfig.INTERNAL_BASE_URL + SdkConfig.GATHER_PATH, SdkConfig.getBaseUrl());
        SdkConfig.setBaseUrl(null, false);
        assertEquals(SdkConfig.BASE_URL + SdkConfig.GATHER_PATH, SdkConfig.getBaseUrl());
    }
}
