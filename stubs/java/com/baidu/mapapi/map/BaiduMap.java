/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), which no package registry
 * serves. It renders nothing; it keeps the overlays (markers), the map status, the my-location
 * data and configuration and the marker-click listener it is given. A marker click (a tap on a
 * drawn marker on a device) is delivered with performMarkerClick(Marker).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    /** Called when a marker on the map is clicked; true means the click was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12.0f);
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    /** Like setMapStatus: the stand-in has no animation, the new status holds at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** (The SDK's own spelling.) */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Adds the overlay the options describe; a MarkerOptions gives a Marker. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay (markers) from the map. */
    public void clear() {
        overlays.clear();
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Clicks the given marker, as a tap on it would: if it is on the map and a listener is set,
     * the listener gets it. Returns what the listener returns, false if nothing got the click.
     */
    public boolean performMarkerClick(Marker marker) {
        if (onMarkerClickListener == null || !overlays.contains(marker)) {
            return false;
        }
        return onMarkerClickListener.onMarkerClick(marker);
    }
}
