/*
 * Carries one product record whose fields Gson fills from JSON. Field names serve as the keys,
 * except where @SerializedName gives another. Apart from getSupplierTag, which rewrites its field
 * when read, every method only reads or writes one field, so the object keeps exactly what the
 * payload held. Identifiers, names, price and quantity values arrive as strings and flags as
 * booleans. Tags arrive either as plain strings or as the two nested tag types declared at the
 * end.
 */
package com.seldelin.psbc.mvp.bean.home;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.TabAdv;

import java.io.Serializable;
import java.util.List;

public class HomeGood {



    private String mainImage;
    /**
     * Gson fills this field from either the appletHrefUrl key or the uniPath key and always writes
     * it back as appletHrefUrl. When a payload holds both keys, the one read last wins.
     */
    @SerializedName(alternate = "uniPath", value = "appletHrefUrl")
    private String appletHrefUrl;
    private String supplierCode;
    private String productName;
    private String descriptionUrl;
    private String spuNo;
    private String skuNo;
    private String selectionCode;
    private String subTitle;
    /**
     * Unlike its neighbours, this field has package access, so classes in this package can read or
     * set it directly without the accessors. Gson maps it the same way as the private fields.
     */
    String finalPrice;
    /**
     * This value and the following price, discount and purchase-count values stay as the raw text
     * received. Any arithmetic on them must first parse them and cope with null or non-numeric
     * input.
     */
    private String maxPurchasableNum;
    private String marketPrice;
    private String salePrice;
    private String discount;
    private String remainPurchasableNum;
    private String reduceDiscountAmount;
    /**
     * Boolean flags default to false when their key is missing from the payload.
     */
    private boolean memberPrice;
    private boolean reducePriceFlag;
    private String rightsCode;
    private String supplierTag;
    private String supplierTagName;
    /**
     * Each list stays null, not empty, when its key is absent, so callers must check before
     * iterating.
     */
    private List<String> couponTags;
    private List<MiddleTag> middleTags;
    private List<TagsItemRes> tagsItemResList;
    /**
     * Boxed Integer, so an absent stock reads as null rather than 0. Unboxing it without a check
     * throws NullPointerException.
     */
    private Integer stock;
    private TabAdv adv;//Banner广告
    /**
     * With Gson's default field naming the JSON key is isAd, while the accessors are named isAd()
     * and setAd().
     */
    private boolean isAd;
    private String referencePrice;
    private String referencePriceTag;
    private String name;
    private boolean expiredRefund;

    public TabAdv getAdv() {
        return adv;
    }

    public void setAdv(TabAdv adv) {
        this.adv = adv;
    }

    public String getAppletHrefUrl() {
        return appletHrefUrl;
    }

    public void setAppletHrefUrl(String appletHrefUrl) {
        this.appletHrefUrl = appletHrefUrl;
    }

    public List<String> getCouponTags() {
        return couponTags;
    }

    public void setCouponTags(List<String> couponTags) {
        this.couponTags = couponTags;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMaxPurchasableNum() {
        return maxPurchasableNum;
    }

    public List<MiddleTag> getMiddleTags() {
        return middleTags;
    }

    public String getProductName() {
        return productName;
    }

    public String getReduceDiscountAmount() {
        return reduceDiscountAmount;
    }

    public String getRemainPurchasableNum() {
        return remainPurchasableNum;
    }

    public String getRightsCode() {
        return rightsCode;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSelectionCode() {
        return selectionCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getSpuNo() {
        return spuNo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSupplierCode() {
        return supplierCode;
    }
    public String getSupplierTagName() {
        return supplierTagName;
    }

    public List<TagsItemRes> getTagsItemResList() {
        return tagsItemResList;
    }


    /**
     * Normalises on read: a null value or the exact text NONE is replaced by the empty string and
     * stored back in the field. After that, this getter never returns null and later reads also
     * see the empty string. For example, NONE becomes an empty string, while none or any other
     * text comes back unchanged, because equals is case-sensitive.
     */
    public String getSupplierTag() {
        if (supplierTag == null||supplierTag.equals("NONE")) {
            supplierTag = "";
        }
        return supplierTag;
    }

    public boolean isReducePriceFlag() {
        return reducePriceFlag;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierTagName(String supplierTagName) {
        this.supplierTagName = supplierTagName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMaxPurchasableNum(String maxPurchasableNum) {
        this.maxPurchasableNum = maxPurchasableNum;
    }

    public void setMiddleTags(List<MiddleTag> middleTags) {
        this.middleTags = middleTags;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReduceDiscountAmount(String reduceDiscountAmount) {
        this.reduceDiscountAmount = reduceDiscountAmount;
    }

    public void setRemainPurchasableNum(String remainPurchasableNum) {
        this.remainPurchasableNum = remainPurchasableNum;
    }

    public void setReducePriceFlag(boolean reducePriceFlag) {
        this.reducePriceFlag = reducePriceFlag;
    }

    public void setRightsCode(String rightsCode) {
        this.rightsCode = rightsCode;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSelectionCode(String selectionCode) {
        this.selectionCode = selectionCode;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSpuNo(String spuNo) {
        this.spuNo = spuNo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSupplierTag(String supplierTag) {
        this.supplierTag = supplierTag;
    }

    public void setTagsItemResList(List<TagsItemRes> tagsItemResList) {
        this.tagsItemResList = tagsItemResList;
    }

    public void setAd(boolean ad) {
        this.isAd = ad;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getStock() {
        return stock;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(boolean memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getReferencePriceTag() {
        return referencePriceTag;
    }

    public void setReferencePriceTag(String referencePriceTag) {
        this.referencePriceTag = referencePriceTag;
    }

    public String getName() {
        return name;
    }

    public boolean isExpiredRefund() {
        return expiredRefund;
    }

    public void setExpiredRefund(boolean expiredRefund) {
        this.expiredRefund = expiredRefund;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Element type of tagsItemResList; each entry carries only the text of one tag.
     */
    public static class TagsItemRes {
        private String tagContent;

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }

    /**
     * Element type of middleTags, pairing a tag code with its text. Implementing Serializable lets
     * instances of this class go through Java serialization.
     */
    public static class MiddleTag implements Serializable{
        private String tagCode;
        private String tagText;

        public String getTagCode() {
            return tagCode;
        }

        public String getTagText() {
            return tagText;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }
    }
}
