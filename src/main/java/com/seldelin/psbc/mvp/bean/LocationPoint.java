package com.seldelin.psbc.mvp.bean;

/**
 * Last known position (App.locationPoint). Plain fields, read and written directly.
 */
public class LocationPoint {
    public double latitude;
    public double longitude;
    public String cityName;
    public String cityCode;
    public String provinceName;
    public String address;

    public LocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
