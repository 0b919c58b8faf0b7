/*
 * Gson-mapped status holding payment password and switch flags, a limit amount and a nested object
 * with its own switch value. Three fields take their JSON keys from annotations rather than from
 * their field names.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayPwdStatus implements Serializable {
    /**
     * Read from the key named in the annotation, and null when that key is absent.
     */
    @SerializedName("gaodeCar")
    private GaoDer geoDer;
    /**
     * limitAmount is read from the key paySwitchAmount; being an int, it is 0 when that key is
     * absent.
     */
    @SerializedName("paySwitchAmount")
    private int limitAmount;
    private int payPasswordEmpty;
    private int paySwitch;
    private int paySwitchState;

    public static class GaoDer {
        /**
         * switch is a Java keyword and cannot be used as a field name, so the annotation maps that
         * key onto GeoSwitch.
         */
        @SerializedName("switch")
        private int GeoSwitch;

        public int getGeoSwitch() {
            return this.GeoSwitch;
        }

        public void setGeoSwitch(int geoSwitch) {
            this.GeoSwitch = geoSwitch;
        }
    }

    public GaoDer getGeoDer() {
        return this.geoDer;
    }

    public int getLimitAmount() {
        return this.limitAmount;
    }

    public int getPayPasswordEmpty() {
        return this.payPasswordEmpty;
    }

    public int getPaySwitch() {
        return this.paySwitch;
    }

    public int getPaySwitchState() {
        return this.paySwitchState;
    }

    public void setGeoDer(GaoDer gaoDer) {
        this.geoDer = gaoDer;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setPayPasswordEmpty(int payPasswordEmpty) {
        this.payPasswordEmpty = payPasswordEmpty;
    }

    public void setPaySwitch(int paySwitch) {
        this.paySwitch = paySwitch;
    }

    public void setPaySwitchState(int paySwitchState) {
        this.paySwitchState = paySwitchState;
    }
}
