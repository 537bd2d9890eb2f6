package com.lanralix.driverapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Single listener on the GPS and network providers, shared by the home screen and the location
 * service. It keeps the last fix of each provider and answers with the better known fix.
 */
public class TLocationManager implements LocationListener {

    /**
     * A fix this much newer than another wins whatever its accuracy.
     */
    private static final long MUCH_NEWER = 1000 * 60 * 2;

    private static TLocationManager mInstance;
    private LocationManager mLocationManager;
    private Location mGpsLocation;
    private Location mNetworkLocation;
    private LocationCallback mCallback;

    /**
     * Gets the next fix once.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    private TLocationManager() {
    }

    public static synchronized TLocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new TLocationManager();
        }
        return mInstance;
    }

    /**
     * Listens to both providers every 1000 ms or 1 m. Does nothing without fine location. Provider
     * errors are swallowed, each on its own so one missing provider does not stop the other.
     */
    public void start(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            }
            try {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
            } catch (Exception e) {
            }
            try {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
            } catch (Exception e) {
            }
        }
    }

    public void stop() {
        try {
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The better of the providers' last known fixes and the last fixes received here, or null
     * when there is none. The callback (null allowed) replaces the kept one and gets the next fix.
     */
    public Location getBestLocation(Context context, LocationCallback callback) {
        mCallback = callback;
        Location best = null;
        try {
            LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            best = better(best, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            best = better(best, locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
        }
        best = better(best, mGpsLocation);
        best = better(best, mNetworkLocation);
        return best;
    }

    /**
     * A much newer fix wins; otherwise the more accurate one, and on equal accuracy the newer.
     * A fix without accuracy counts as less accurate than one with it.
     */
    private Location better(Location current, Location candidate) {
        if (candidate == null) {
            return current;
        }
        if (current == null) {
            return candidate;
        }
        long timeDelta = candidate.getTime() - current.getTime();
        if (timeDelta > MUCH_NEWER) {
            return candidate;
        }
        if (timeDelta < -MUCH_NEWER) {
            return current;
        }
        float candidateAccuracy = candidate.hasAccuracy() ? candidate.getAccuracy() : Float.MAX_VALUE;
        float currentAccuracy = current.hasAccuracy() ? current.getAccuracy() : Float.MAX_VALUE;
        if (candidateAccuracy < currentAccuracy) {
            return candidate;
        }
        if (candidateAccuracy == currentAccuracy && timeDelta > 0) {
            return candidate;
        }
        return current;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            mGpsLocation = location;
        } else {
            mNetworkLocation = location;
        }
        LocationCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
