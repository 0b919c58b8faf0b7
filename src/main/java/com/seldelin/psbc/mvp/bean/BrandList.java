/*
 * Data holder for one brand: its code, logo and logo type, name, brand type, publicity image and a
 * list of coupon tag strings, each with a plain getter and setter.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class BrandList {
    private String brandCode;
    private String brandLogo;
    private String brandName;
    private String brandType;
    /**
     * couponTags is kept by reference, so changing the list passed to setCouponTags also changes
     * what getCouponTags returns; it is null until set.
     */
    private List<String> couponTags;
    /**
     * logoType is held as a string next to brandLogo; nothing in this class ties the two together.
     */
    private String logoType;
    private String publicizeImage;

    public String getBrandCode() {
        return this.brandCode;
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getBrandType() {
        return this.brandType;
    }

    public List<String> getCouponTags() {
        return this.couponTags;
    }

    public String getLogoType() {
        return this.logoType;
    }

    public String getPublicizeImage() {
        return this.publicizeImage;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCouponTags(List<String> couponTags) {
        this.couponTags = couponTags;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public void setPublicizeImage(String publicizeImage) {
        this.publicizeImage = publicizeImage;
    }
}
