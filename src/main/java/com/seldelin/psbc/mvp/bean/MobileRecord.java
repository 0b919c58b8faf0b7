/*
 * Holds a single phone number string that Gson reads and writes under the JSON key tel.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileRecord implements Serializable {

    /**
     * Renaming mobileNum leaves the JSON key unchanged.
     */
    @SerializedName("tel")
    String mobileNum;

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
