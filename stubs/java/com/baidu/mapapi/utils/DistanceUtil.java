/*
 * Stand-in for the Baidu map SDK's DistanceUtil (com.baidu.mapapi.utils), which no package
 * registry serves: the great-circle distance between two points.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {

    /** Mean radius of the earth in metres. */
    private static final double EARTH_RADIUS = 6371000.0;

    private DistanceUtil() {
    }

    /**
     * The great-circle distance in metres between two points (haversine formula, mean earth
     * radius 6371000 m); -1 if either point is null.
     */
    public static double getDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return -1;
        }
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
