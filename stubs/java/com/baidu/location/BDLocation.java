/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no package
 * registry serves: one location report of a LocationClient, with its address parts.
 */
package com.baidu.location;

public class BDLocation {

    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No position could be had (no provider knows one). */
    public static final int TypeCriteriaException = 62;
    /** A fix from another provider (network, passive, ...). */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    String addrStr;
    String province;
    String city;
    String district;
    String street;
    String locationDescribe;

    /** TypeGpsLocation or TypeNetWorkLocation for a fix, TypeCriteriaException when there is none. */
    public int getLocType() {
        return locType;
    }

    /** Degrees; Double.MIN_VALUE (4.9E-324) when there is no fix. */
    public double getLatitude() {
        return latitude;
    }

    /** Degrees; Double.MIN_VALUE (4.9E-324) when there is no fix. */
    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The whole address; null when unknown. */
    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** A description of the place (the geocoder's feature name); null when unknown. */
    public String getLocationDescribe() {
        return locationDescribe;
    }
}
