/*
 * A write-only bean: every field has a setter and none has a getter, so its contents leave the
 * object only through reflection, such as the Gson serialization its annotation targets.
 */
package com.seldelin.psbc.mvp.bean.js;

import com.google.gson.annotations.SerializedName;

/**
 * Common data handed to H5 and Lynx pages (user, company, channel, location).
 */
public class ComInfo {
    private int clientType;
    private String t;
    private String userFundUnit;
    @SerializedName("new")
    private boolean isNew;
    /**
     * applicationId and channelId are ints while userId and companyId are strings, so a caller
     * must pass each in its own type.
     */
    private int applicationId;
    private String appType;
    private String applicationName;
    private int channelId;
    private String sid;
    private String userId;
    private String companyId;
    /**
     * isVip is an int, not a boolean, so the output carries a number.
     */
    private int isVip;
    private String areaCode;
    private String areaName;
    /**
     * location is a single String, so the caller must format any position into it before setting
     * it.
     */
    private String location;
    private String decorationId;

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUserFundUnit(String userFundUnit) {
        this.userFundUnit = userFundUnit;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
