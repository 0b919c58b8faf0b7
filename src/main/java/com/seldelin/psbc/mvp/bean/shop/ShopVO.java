/*
 * Holds one merchant or store record as Gson fills it from JSON, with the older shop fields first
 * and the newer structure below the divider. Several fields carry @SerializedName, so JSON keys
 * such as merchantId, img and address land in fields with other names. Instances are Serializable,
 * so a whole record can be handed between components. Each getter returns the stored value or
 * reference as it is, and each setter overwrites it with no checks.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopVO implements Serializable{
    private String areaName;  //商圈
    /**
     * Boxed, so it is null when the JSON omits it, and unboxing it into an int then throws. Values
     * are in fen: 2580 is 25.80 yuan.
     */
    private Integer averagePrice; //人均价格  单位分
    /**
     * Gson fills this from either "name" or "merchantName". If a response carries both keys, the
     * one read last wins. When the object is written back to JSON, the key is always "name".
     */
    @SerializedName(alternate = {"merchantName"}, value = "name")
    private String shopName;   //商圈名称      门店名称
    @SerializedName("address")
    private String shopAddress;// 门店地址
    private String shopArea;   // 门店商圈
    /**
     * Primitive, so a response without this key leaves 0, which cannot be told apart from a real
     * distance of zero.
     */
    private int distance;
    @SerializedName("img")
    private String shopCoverUrl;
    @SerializedName("merchantLevel")
    private Double averageScore;  //店评分
    /**
     * Java serialization of a ShopVO with a non-null list needs both the list class and
     * FilterItemEntity to be Serializable; otherwise it throws NotSerializableException.
     */
    private List<FilterItemEntity> items;
    /**
     * Integer id taken from "merchantId". It is separate from the String storeId below and is null
     * when the key is missing.
     */
    @SerializedName("merchantId")
    private Integer shopId;
    /**
     * Latitude and longitude are kept as the strings received. Map or distance code must parse
     * them and handle null or non-numeric text itself.
     */
    private String latitude;
    private String longitude;

    @SerializedName("consumeNotice")
    private String reading;  //商圈简介

    // <!-- 商圈logo策略 -->
    private String brandMapLogo;
    private String brandLogo;

    //--------------------------------- 新数据结构----------------
    private String mapLogo; //品牌logo策略用的
    /**
     * Any of these lists is null when the JSON lacks the key. The getters do not substitute an
     * empty list, unlike ShopVoList.getMerchantData.
     */
    private List<String> bizTypeList; // 业务标签
    private List<String> welfareTags; // 福利标签
    /**
     * A single String, unlike the list-valued tag fields around it.
     */
    private String tags;    // 商户标签
    /**
     * Primitive int, so an absent key gives 0. This class attaches no meaning to any value.
     */
    private int scanType ; // 扫码状态
    private String typeLogo;
    private String typeName; // "" 小吃风味
    private String paymentMethod; //支付方式
    private String mainImage;
    private String storeId;
    private String telephone;
    private List<String> marketingTags;   //营销标签
    private String startTime;
    private String endTime;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(Integer averagePrice) {
        this.averagePrice = averagePrice;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getShopCoverUrl() {
        return shopCoverUrl;
    }

    public void setShopCoverUrl(String shopCoverUrl) {
        this.shopCoverUrl = shopCoverUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Double getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Double averageScore) {
        this.averageScore = averageScore;
    }

    public List<FilterItemEntity> getItems() {
        return items;
    }

    public void setItems(List<FilterItemEntity> items) {
        this.items = items;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getBrandMapLogo() {
        return brandMapLogo;
    }

    public void setBrandMapLogo(String brandMapLogo) {
        this.brandMapLogo = brandMapLogo;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public void setMapLogo(String mapLogo) {
        this.mapLogo = mapLogo;
    }

    public List<String> getBizTypeList() {
        return bizTypeList;
    }

    public void setBizTypeList(List<String> bizTypeList) {
        this.bizTypeList = bizTypeList;
    }

    public List<String> getWelfareTags() {
        return welfareTags;
    }

    public void setWelfareTags(List<String> welfareTags) {
        this.welfareTags = welfareTags;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public String getTypeLogo() {
        return typeLogo;
    }

    public void setTypeLogo(String typeLogo) {
        this.typeLogo = typeLogo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<String> getMarketingTags() {
        return marketingTags;
    }

    public void setMarketingTags(List<String> marketingTags) {
        this.marketingTags = marketingTags;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
