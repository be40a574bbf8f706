/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no package
 * registry serves. It reports the device's position as Android's own LocationManager knows it
 * (the newest last known location of any provider), with the address parts from Android's
 * Geocoder, to the registered listeners on the main thread (posted through a Handler).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Starts reporting: one report is posted to the main thread at once, then one every scan span
     * (if the option's scan span is 1000 ms or more) until stop().
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Stops reporting; reports not yet delivered are dropped. */
    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /**
     * Asks for one more report (posted to the main thread). Returns 0 when asked, 1 when the
     * client is not started (nothing is reported then).
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = last.getLatitude();
        result.longitude = last.getLongitude();
        result.radius = last.getAccuracy();
        Address address = address(last);
        if (address != null) {
            result.province = address.getAdminArea();
            result.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            result.district = address.getSubLocality();
            result.street = address.getThoroughfare();
            result.locationDescribe = address.getFeatureName();
            result.addrStr = addressString(address, result);
        }
        return result;
    }

    /** The newest last known location over all providers, null if none knows one. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private Address address(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = getGeocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The one Geocoder that every LocationClient of the application asks for address parts (made
     * anew when the application context changes). Under Robolectric a test gives the addresses
     * with Shadow.extract(LocationClient.getGeocoder(context)).setFromLocation(addresses).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != application) {
            geocoder = new Geocoder(application, Locale.getDefault());
            geocoderContext = application;
        }
        return geocoder;
    }

    private static String addressString(Address address, BDLocation parts) {
        StringBuilder sb = new StringBuilder();
        if (address.getMaxAddressLineIndex() >= 0) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) != null) {
                    sb.append(address.getAddressLine(i));
                }
            }
        } else {
            for (String part : new String[]{address.getCountryName(), parts.province, parts.city,
                    parts.district, parts.street, address.getSubThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
