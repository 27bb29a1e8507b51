package com.velletix.android.device.sdk.client.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.velletix.android.device.sdk.client.DeviceInfoCollector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SystemLocationProviderTest {
    private Application app;
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = shadowOf(app.getSystemService(LocationManager.class));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.FUSED_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String latLng(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    @Test
    public void lastKnownFixOfEnabledProviders() {
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 31.23, 121.47));
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        SystemLocationProvider provider = new SystemLocationProvider(app);
        DeviceInfoCollector collector = new DeviceInfoCollector(app);

        assertNull(provider.getGpsLocation());
        assertNull(provider.getNetworkLocation());
        assertNull(provider.getBestLocation());
        assertNull(collector.getLocation());

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("31.23,121.47", latLng(provider.getGpsLocation()));
        assertEquals("31.23,121.47", latLng(provider.getBestLocation()));
        assertEquals("31.23,121.47", latLng(collector.getLocation()));

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals("39.9,116.4", latLng(provider.getNetworkLocation()));
        assertEquals("39.9,116.4", latLng(collector.getLocation()));
    }

    @Test
    public void updatesReachCallbackUntilStopped() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SystemLocationProvider provider = new SystemLocationProvider(app);
        final List<Location> received = new ArrayList<>();
        provider.requestUpdates(app, LocationManager.GPS_PROVIDER, new SystemLocationProvider.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                received.add(location);
            }
        });

        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 22.54, 114.06));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("22.54,114.06", latLng(received.get(0)));

        // getBestLocation 不得取消调用方的持续更新
        assertEquals("22.54,114.06", latLng(provider.getBestLocation()));
        Location next = fix(LocationManager.GPS_PROVIDER, 22.55, 114.07);
        next.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(5)); // 间隔须过 requestUpdates 的 2 秒
        locationManager.simulateLocation(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());

        provider.stopUpdates();
        Location last = fix(LocationManager.GPS_PROVIDER, 23.13, 113.26);
        last.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(10));
        locationManager.simulateLocation(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
    }
}
