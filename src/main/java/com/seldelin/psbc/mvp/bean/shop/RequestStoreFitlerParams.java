/*
 * Holds the values that describe a request: an app code, selection codes, an HTTP method and path,
 * a city id and name, two string lists for brands and categories, a display name and aredId. It
 * has no defaults, checks or derived values. Every field is null until its setter runs, and each
 * getter returns exactly what was stored.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.util.List;

public class RequestStoreFitlerParams {


    private String appCode;

    private String selectionCodes;
    private String httpMethod;
    private String path;
    private String cityId;
    private String cityName;
    private List<String> brandList;
    private List<String> cateList;
    private String showName;
    private String aredId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAredId(String aredId) {
        this.aredId = aredId;
    }

    public String getAredId() {
        return aredId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public List<String> getBrandList() {
        return brandList;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up in
     * getBrandList. setCateList works the same way.
     */
    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public List<String> getCateList() {
        return cateList;
    }

    public void setCateList(List<String> cateList) {
        this.cateList = cateList;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSelectionCodes() {
        return selectionCodes;
    }

    public void setSelectionCodes(String selectionCodes) {
        this.selectionCodes = selectionCodes;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     * The parameter name differs from the field, but the value goes into httpMethod and
     * getHttpMethod returns it unchanged.
     */
    public void setHttpMethod(String method) {
        this.httpMethod = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
