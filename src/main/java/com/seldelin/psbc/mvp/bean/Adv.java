/*
 * Serializable data holder for one advertisement entry: names, images and their sizes, black and
 * white id lists, a rights flag and package id, an optional HomeItemDat banner, and a jump target.
 * Gson annotations let the jump target arrive under either of two JSON names; every other field is
 * only read and written through its plain getter and setter.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an Adv also writes merchantBanner and the id lists, so those objects must
 * be serializable too or writeObject throws NotSerializableException.
 */
public class Adv implements Serializable {
    private String adName;
    private String bgImg;
    /**
     * bgImgWidth and bgImgHeight are primitive ints that default to 0, while width and height are
     * Integer and stay null until set.
     */
    private int bgImgHeight;
    private int bgImgWidth;
    /**
     * blackIds and whiteIds are stored and returned as the same list objects, so a caller holding
     * a list can change this object's contents.
     */
    private List<Integer> blackIds;
    private String blackWhiteId;
    private String content;
    private boolean haveRights;
    private Integer height;
    private Integer id;
    private String img;
    private HomeItemDat merchantBanner;
    private String rightsPackageId;
    /**
     * Gson fills url from the JSON key url or from jumpVal; when both keys appear, the one read
     * last wins. Serializing always writes the key url.
     */
    @SerializedName(value = "url", alternate = {"jumpVal"})
    private String url;
    /**
     * The same alias rule applies to urlType and jumpType; as an Integer, urlType is null when
     * neither key is present.
     */
    @SerializedName(value = "urlType", alternate = {"jumpType"})
    private Integer urlType;
    private List<Integer> whiteIds;
    private Integer width;

    public String getAdName() {
        return this.adName;
    }

    public String getBgImg() {
        return this.bgImg;
    }

    public int getBgImgHeight() {
        return this.bgImgHeight;
    }

    public int getBgImgWidth() {
        return this.bgImgWidth;
    }

    public List<Integer> getBlackIds() {
        return this.blackIds;
    }

    public String getBlackWhiteId() {
        return this.blackWhiteId;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public HomeItemDat getMerchantBanner() {
        return this.merchantBanner;
    }

    public String getRightsPackageId() {
        return this.rightsPackageId;
    }

    public String getUrl() {
        return this.url;
    }

    public Integer getUrlType() {
        return this.urlType;
    }

    public List<Integer> getWhiteIds() {
        return this.whiteIds;
    }

    public Integer getWidth() {
        return this.width;
    }

    public boolean isHaveRights() {
        return this.haveRights;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgImgHeight(int bgImgHeight) {
        this.bgImgHeight = bgImgHeight;
    }

    public void setBgImgWidth(int bgImgWidth) {
        this.bgImgWidth = bgImgWidth;
    }

    public void setBlackIds(List<Integer> blackIds) {
        this.blackIds = blackIds;
    }

    public void setBlackWhiteId(String blackWhiteId) {
        this.blackWhiteId = blackWhiteId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHaveRights(boolean haveRights) {
        this.haveRights = haveRights;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMerchantBanner(HomeItemDat merchantBanner) {
        this.merchantBanner = merchantBanner;
    }

    public void setRightsPackageId(String rightsPackageId) {
        this.rightsPackageId = rightsPackageId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public void setWhiteIds(List<Integer> whiteIds) {
        this.whiteIds = whiteIds;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
