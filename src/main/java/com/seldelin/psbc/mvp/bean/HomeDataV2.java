/*
 * Mutable holder for a title, a merchant URL, an int status, a URL read from a renamed JSON key
 * and a nested HomeBlock; its accessors read and assign fields with no checks.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class HomeDataV2 {

    public String homeTitle;
    private String merchantUrl;

    /**
     * Under Gson's default naming the JSON key must match this capitalized name exactly.
     */
    private int YcBankPayQuickStatus;
    @SerializedName("YcQuickPayCardListUrl")
    String ycBingingUrl;
    private HomeBlock homeData;


    public HomeBlock getHomeData() {
        return homeData;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public int getYcBankPayQuickStatus() {
        return YcBankPayQuickStatus;
    }

    public String getYcBingingUrl() {
        return ycBingingUrl;
    }

    public void setHomeData(HomeBlock homeData) {
        this.homeData = homeData;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setYcBankPayQuickStatus(int ycBankPayQuickStatus) {
        // The parameter differs from the field only in the case of its first letter, so no this
        // prefix is needed.
        YcBankPayQuickStatus = ycBankPayQuickStatus;
    }

    public void setYcBingingUrl(String ycBingingUrl) {
        this.ycBingingUrl = ycBingingUrl;
    }
}
