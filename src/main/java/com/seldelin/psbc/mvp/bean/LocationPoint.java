package com.seldelin.psbc.mvp.bean;

/**
 * Last known position (App.locationPoint). Plain fields, read and written directly.
 */
public class LocationPoint {
    public double latitude;
    public double longitude;
    /** Empty until a fix or a chosen city names it: the search bar of the decorated pages reads it as it is. */
    public String cityName = "";
    public String cityCode;
    public String provinceName;
    public String address;

    public LocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
