/*
 * Abstracts reading cached GPS, network or best-matching positions, and subscribing a callback to
 * periodic updates until stopUpdates is called.
 */
package com.velletix.android.device.sdk.client.location;

import android.content.Context;
import android.location.Location;

/**
 * 定位接口
 */
public interface LocationProvider {

    Location getGpsLocation();

    /**
     * interval and meters are the minimum time and distance between delivered updates.
     */
    void requestUpdates(Context context, String name, long interval,
                        float meters, SystemLocationProvider.LocationCallback callback);

    void requestUpdates(Context context, String name, SystemLocationProvider.LocationCallback callback);

    Location getNetworkLocation();

    Location getBestLocation();

    void stopUpdates();

}
