/*
 * Describes one payee company parsed by Gson. "appmsg" fills appName and "msg" fills realName. The
 * code field has no annotation, so it is read from the "code" key.
 */
package com.seldelin.psbc.mvp.bean.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LifePayCompany implements Serializable{

    @SerializedName("appmsg")
    String appName;
    private String code;
    @SerializedName("msg")
    String realName;

    public String getAppName() {
        return appName;
    }

    public String getCode() {
        return code;
    }

    public String getRealName() {
        return realName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
