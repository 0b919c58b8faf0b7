/*
 * Collects the filters, location, paging and routing values for a store-list query into one
 * mutable object that a caller fills through setters and reads back through getters. Location
 * filters usually go in through setAredId, which first resets the shopping-center code,
 * subway-station code and distance together and then applies whichever inputs are non-blank, so a
 * partial call cannot leave values from an earlier call behind. Coordinates come in as doubles and
 * are kept as their String.valueOf text. Brand, category and special-marketing filters are kept as
 * the caller's own list references, without copying or checking.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.seldelin.psbc.util.StringUtils;

import java.util.List;

public class RequestStoreListParams {

    /**
     * getAredId returns this field, but setAredId does not write it; that method writes
     * shoppingCenterCode, subwayStationCode and distance instead.
     */
    private String aredId;

    private String appCode;
    /**
     * 商圈code
     */
    private String shoppingCenterCode;
    /**
     * 地铁站code
     */
    private String subwayStationCode;
    /**
     * 距离，未设置时为 -1
     */
    private int distance;

    /**
     * 品牌 CODE
     */
    private List<String> brandCodeSelects;

    /**
     * 品牌 CODE 配置字段
     */
    private List<String> brandCodeConfigs;

    /**
     * 商品分类 CODE
     */
    private String cateCodeSelect;

    /**
     * 商品分类 CODE 配置字段
     */
    private List<String> cateCodeConfigs;

    /**
     * 特约营销
     */
    private List<String> specialMarketingCodes;

    /**
     * 查询条件
     */
    private String selectionCodes;


    /**
     * The path and httpMethod routing values are only stored and returned here; nothing in this
     * class reads them.
     */
    private String path;

    private String httpMethod;

    /**
     * Kept as text, because setLongitude takes a double and stores String.valueOf of it, so 121.47
     * becomes "121.47" and 0.0001 becomes "1.0E-4".
     */
    private String longitude;


    /**
     * Filled by setLatitude with the same double-to-text conversion that longitude uses.
     */
    private String latitude;


    private String cityName;

    private String cityId;

    private String companyNo;

    private String showName;

    //分页参数
    private int pageSize;

    /**
     * Both paging ints are 0 until set, and no range check is made here, so the caller decides
     * whether page numbering starts at 0 or 1.
     */
    private int pageNum;

    /**
     * 关键词查询
     */
    private String keyword;

    public String getSelectionCodes() {
        return selectionCodes;
    }

    public List<String> getSpecialMarketingCodes() {
        return specialMarketingCodes;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Passing a String to String.valueOf picks the Object overload, so before setLongitude is
     * called this returns the four-letter text "null" rather than null; getLatitude returns null
     * in the same state.
     */
    public String getLongitude() {
        return String.valueOf(longitude);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getShoppingCenterCode() {
        return shoppingCenterCode;
    }

    public String getSubwayStationCode() {
        return subwayStationCode;
    }

    /**
     * setAredId gives -1 when no usable distance text was passed, while setDistance stores any int
     * as given, without parsing or checking.
     */
    public int getDistance() {
        return distance;
    }


    public List<String> getBrandCodeSelects() {
        return brandCodeSelects;
    }


    public String getCateCodeSelect() {
        return cateCodeSelect;
    }


    public List<String> getBrandCodeConfigs() {
        return brandCodeConfigs;
    }

    public List<String> getCateCodeConfigs() {
        return cateCodeConfigs;
    }

    public String getPath() {
        return path;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setSelectionCodes(String selectionCodes) {
        this.selectionCodes = selectionCodes;
    }

    public void setSpecialMarketingCodes(List<String> specialMarketingCodes) {
        this.specialMarketingCodes = specialMarketingCodes;
    }

    public String getAredId() {
        return aredId;
    }

    /**
     * Takes all three location filters as text and applies them as a set. For example, ("", "S01",
     * "1500") gives shoppingCenterCode "", subwayStationCode "S01" and distance 1500. ("A", null,
     * "abc") gives "A", "" and -1.
     */
    public void setAredId(String SHOPPING_CENTER_CODE, String SUBWAY_STATION_CODE, String distance) {


        // Resetting first means an input that is blank in this call clears the value stored by an
        // earlier call, so these fields hold "" rather than null after any call.
        shoppingCenterCode = "";
        subwayStationCode = "";
        this.distance = -1;

        if (StringUtils.isNotBlank(SHOPPING_CENTER_CODE)) {
            shoppingCenterCode = SHOPPING_CENTER_CODE;
        }
        if (StringUtils.isNotBlank(SUBWAY_STATION_CODE)) {
            subwayStationCode = SUBWAY_STATION_CODE;
        }

        if (StringUtils.isNotBlank(distance)) {
            try {
                // parseInt accepts only a whole decimal number that fits in an int: "800" gives
                // 800, while "0.5", "1km" or "99999999999" throw and end as -1.
                this.distance = Integer.parseInt(distance);
            } catch (Exception e) {
                this.distance = -1;
            }

        } else {
            this.distance = -1;
        }

    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBrandCodeSelects(List<String> brandCodeSelects) {
        this.brandCodeSelects = brandCodeSelects;
    }

    public void setCateCodeSelect(String cateCodeSelect) {
        this.cateCodeSelect = cateCodeSelect;
    }

    public void setBrandCodeConfigs(List<String> brandCodeConfigs) {
        this.brandCodeConfigs = brandCodeConfigs;
    }

    public void setCateCodeConfigs(List<String> cateCodeConfigs) {
        this.cateCodeConfigs = cateCodeConfigs;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * The double is turned into text at once, so getLongitude returns a string such as "116.4" and
     * not a number.
     */
    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }


    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setShoppingCenterCode(String shoppingCenterCode) {
        this.shoppingCenterCode = shoppingCenterCode;
    }

    public void setSubwayStationCode(String subwayStationCode) {
        this.subwayStationCode = subwayStationCode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


}
