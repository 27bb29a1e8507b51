/*
 * Implements the location interface on top of the Android LocationManager. The getters read the
 * last known fix from one provider and return null when that provider is disabled, has no fix, or
 * throws. getBestLocation picks a provider through a Criteria and briefly requests updates to
 * prompt a fix. requestUpdates registers one shared listener that forwards fixes to the most
 * recent callback until stopUpdates removes it. Errors from the manager are logged and swallowed
 * rather than thrown, so callers see null or nothing.
 */
package com.velletix.android.device.sdk.client.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.velletix.android.device.sdk.utils.Logger;

import java.util.List;

public class SystemLocationProvider implements LocationProvider {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    /**
     * Defaults for the short requestUpdates: a fix at most every 2000 ms, with a minimum distance
     * of 0 so the device need not move.
     */
    private static final long DEFAULT_INTERVAL_MS = 2000L;
    private static final float DEFAULT_DISTANCE_M = 0f;
    private final List<String> providers;
    private Context context;
    private LocationManager locationManager;
    private String bestProvider;
    private int retryCount = 0;
    /**
     * Target of the shared locationListener; each requestUpdates call replaces it, and a non-null
     * value marks that updates were requested.
     */
    private LocationCallback callback;

    public SystemLocationProvider(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context
                .getSystemService(Context.LOCATION_SERVICE);
        providers = locationManager.getProviders(true);
    }

    /**
     * Asks for fine accuracy with altitude at medium power; getBestProvider uses this to choose
     * among the enabled providers.
     */
    private Criteria createCriteria() {
        Criteria criteria = new Criteria();
        //Set the power consumption level limit
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        //Set whether you want the altitude output
        criteria.setAltitudeRequired(true);
        //Set for the direction of the output.
        criteria.setBearingAccuracy(Criteria.ACCURACY_LOW);
        //Set the accuracy requirements
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        return criteria;
    }


    @Override
    @SuppressLint("MissingPermission")
    public Location getGpsLocation() {
        Location location = null;
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable ex) {
            Logger.logError("gpsLocation:" + ex.getMessage());
        }

        return location;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestUpdates(Context c, String name, long interval,
                               float meters, LocationCallback callback) {
        try {
            this.callback = callback;
            // Every call registers the same locationListener, so the latest provider and interval
            // apply and all fixes go to the latest callback.
            locationManager.requestLocationUpdates(name, interval, meters, locationListener);
        } catch (Throwable ex) {
            Logger.logError("addLocationListener:" + ex.getMessage());
        }
    }

    @Override
    public void requestUpdates(Context c, String name, LocationCallback callback) {
        requestUpdates(c, name, DEFAULT_INTERVAL_MS, DEFAULT_DISTANCE_M, callback);
    }


    @Override
    @SuppressLint("MissingPermission")
    public Location getNetworkLocation() {
        Location location = null;
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable ex) {
            Logger.logError("netWorkLocaiton:" + ex.getMessage());
        }

        return location;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location getBestLocation() {
        Location location = null;
        try {
            // Reset on every call, so each call gets its own three attempts.
            retryCount = 0;
            //ready for criteria
            Criteria criteria = createCriteria();
            //the best services for matching criteria
            bestProvider = locationManager.getBestProvider(criteria, true);

            // Polls at most three times: while the chosen provider has no cached fix, it waits 50
            // ms and requests updates every 50 ms or 1 m to prompt one, sleeping about 150 ms in
            // total before giving up.
            while (locationManager.getLastKnownLocation(bestProvider) == null
                    && retryCount < 3) {
                try {
                    Thread.sleep(50);
                } catch (Throwable e) {
                }
                try {
                    // Failures here are ignored so that the attempt is still counted and the loop
                    // ends.
                    locationManager.requestLocationUpdates(bestProvider, 50, 1, bestLocationListener);
                } catch (Throwable ex) {
                }

                retryCount++;
            }
            location = locationManager.getLastKnownLocation(bestProvider);
            // Done after the fix is read, so the temporary subscription does not outlive this
            // call.
            locationManager.removeUpdates(bestLocationListener);
        } catch (Throwable ex) {
            Logger.logError("normalLocation:" + ex.getMessage());
        }

        return location;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void stopUpdates() {
        try {
            // callback is set only by requestUpdates, so removal is skipped when nothing was ever
            // registered.
            if (callback != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Throwable ex) {
            Logger.logError("unRegisterListener:" + ex.getMessage());
        }
    }

    /**
     * Forwards each fix to the current callback; status and provider changes are ignored.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {

            if (callback != null) {
                callback.onLocation(location);
            }

        }
    };

    // Used by getBestLocation alone, so that the caller's requestUpdates keep running
    private LocationListener bestLocationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
        }
    };


}
