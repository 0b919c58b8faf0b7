/*
 * Plain mutable holder for an application id, a latitude and longitude kept as strings, a pay text
 * and a fund unit string, each read and written through a getter and setter.
 */
package com.seldelin.psbc.mvp.bean;

public class AccountUnit {
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int applicationId;
    /**
     * Coordinates are stored as text; no parsing or range check happens here.
     */
    private String latitude;
    private String longitude;
    private String payText;
    private String userFundUnit;

    public int getApplicationId() {
        return this.applicationId;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getPayText() {
        return this.payText;
    }

    public String getUserFundUnit() {
        return this.userFundUnit;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public void setUserFundUnit(String userFundUnit) {
        this.userFundUnit = userFundUnit;
    }
}
