/*
 * Wraps one search result so a multi-type list adapter can pick its layout. getItemType maps the
 * tabCode string to one of the INT_ view-type constants, and any unmatched string becomes
 * INT_OTHER. The payload lives in the nested Item: one is kept in item and a list of further Items
 * in pairList, alongside tabName and showType. Item is a flat data holder whose Gson annotations
 * rename or specially adapt some JSON fields. Its getHomeItemDat prefers parsing a raw json string
 * over the stored object. Apart from that getter and getItemType, every method only reads or
 * writes a field.
 */
package com.seldelin.psbc.mvp.bean.search;

import app.di.StringListTypeAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.GsonUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 多类型控件的包装类
 *
 */
public class SearchItem implements MultiItemEntity {

    /**
     * View-type codes returned by getItemType; each must stay distinct so the adapter never
     * confuses two layouts, and they are not contiguous (0xd3 is followed by 0xde).
     */
    public static final int INT_FUNCTION = 0x000000d2;
    public static final int INT_PRODUCT = 0x000000d3;
    public static final int INT_CARD = 0x000000de;
    public static final int INT_MERCHANT = 0x000000df;
    public static final int INT_FILM = 0x000000e0;
    public static final int INT_CINEMA = 0x000000e1;
    public static final int INT_SCENIC_SPOT = 0x000000e2;
    public static final int INT_HOTEL = 0x000000e3;
    public static final int INT_CAKE = 0x000000e4;
    public static final int INT_SPORT = 0x000000e5;
    public static final int INT_NUMBER_EQUITY = 0x000000e6;
    /**
     * Fallback code, 2222 in decimal, returned for every tabCode that matches no case label.
     */
    public static final int INT_OTHER = 0x000008ae;

    /**
     * Tab codes compared with tabCode in getItemType using String equality, which is
     * case-sensitive, so "hotel" does not match TYPE_HOTEL.
     */
    public static final String TYPE_FUNCTION = "FUNCTION";
    public static final String TYPE_PRODUCT = "PRODUCT";
    public static final String TYPE_CARD = "CARD";
    public static final String TYPE_MERCHANT = "MERCHANT";
    public static final String TYPE_FILM = "FILM";
    public static final String TYPE_CINEMA = "CINEMA";
    public static final String TYPE_SCENIC_SPOT = "SCENIC_SPOT";
    public static final String TYPE_HOTEL = "HOTEL";
    public static final String TYPE_CAKE = "CAKE";
    /**
     * The value is "LOCAL_LIFE", not "NUMBER_EQUITY"; a tabCode of "LOCAL_LIFE" yields
     * INT_NUMBER_EQUITY, while "NUMBER_EQUITY" falls through to INT_OTHER.
     */
    public static final String TYPE_NUMBER_EQUITY = "LOCAL_LIFE";
    //运动
    public static final String TYPE_SPORT = "SPORT";
    /**
     * Has no case of its own in getItemType; "OTHER" still gets INT_OTHER through the default
     * branch.
     */
    public static final String TYPE_OTHER = "OTHER";

    /**
     * Sole input to getItemType; it must be non-null before that method is called, since switching
     * on a null String throws NullPointerException.
     */
    private String tabCode;
    private String tabName;
    private int showType;

    private Item item;
    /**
     * Package-private, unlike the other fields, so code in the same package can read or replace it
     * without the accessors.
     */
    List<Item> pairList;

    /**
     * Recomputed on every call rather than cached, so changing tabCode changes the view type at
     * once; for example "HOTEL" returns INT_HOTEL (0xe3, 227 decimal), while "hotel" or "" reach
     * the default and return INT_OTHER.
     */
    @Override
    public int getItemType() {
        int type;
        switch (tabCode) {
            case TYPE_FUNCTION:
                type = INT_FUNCTION;
                break;
            case TYPE_PRODUCT:
                type = INT_PRODUCT;
                break;
            case TYPE_CARD:
                type = INT_CARD;
                break;
            case TYPE_MERCHANT:
                type = INT_MERCHANT;
                break;
            case TYPE_FILM:
                type = INT_FILM;
                break;
            case TYPE_CINEMA:
                type = INT_CINEMA;
                break;
            case TYPE_SCENIC_SPOT:
                type = INT_SCENIC_SPOT;
                break;
            case TYPE_HOTEL:
                type = INT_HOTEL;
                break;
            case TYPE_CAKE:
                type = INT_CAKE;
                break;
            case TYPE_SPORT:
                type = INT_SPORT;
                break;
            case TYPE_NUMBER_EQUITY:
                type = INT_NUMBER_EQUITY;
                break;

            default:
                type = INT_OTHER;
        }
        return type;
    }

    public Item getItem() {
        return item;
    }

    public List<Item> getPairList() {
        return pairList;
    }

    public int getShowType() {
        return showType;
    }

    public String getTabCode() {
        return tabCode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setPairList(List<Item> pairList) {
        this.pairList = pairList;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public static class Item {

        /**
         * Package-private raw JSON text; when non-blank it takes over getHomeItemDat and the
         * homeItemDat field is bypassed.
         */
        String json;
        private HomeItemDat homeItemDat;
        private String name;
        private String subTitle;
        private String spuNo;
        /**
         * Gson handles this field through StringListTypeAdapter rather than its built-in list
         * handling; tagsList below has no such annotation and uses the default.
         */
        @JsonAdapter(StringListTypeAdapter.class)
        private List<String> tags;
        private List<String> tagsList;
        private List<String> couponTags;
        /**
         * Uses HomeGood.MiddleTag, not the nested Item.MiddleTag declared below; they are separate
         * types, and an unqualified MiddleTag inside Item means the nested one.
         */
        private List<HomeGood.MiddleTag> middleTags;
        /**
         * Prices are kept as Strings, so no numeric parsing or rounding happens here; callers
         * convert them when they need arithmetic.
         */
        private String referencePrice;
        private String marketPrice;
        private String salePrice;
        private boolean memberPrice;
        private String referencePriceTag;
        private String skuNo;
        private String mainImage;
        private int wishNum;
        private String address;
        private String discount;
        private String stars;
        /**
         * Int fields such as distance, level, jumpType and released read as 0 both when the value
         * is 0 and when it was never set.
         */
        private int distance;
        private String descriptionUrl;
        private String buyTicketUrl;
        private String storeId;
        private int level;
        private String cityName;
        private String score;
        /**
         * Gson fills this field from either the appletHrefUrl or the uniPath key; if both appear,
         * the one read last wins, and serialization writes appletHrefUrl.
         */
        @SerializedName(value="appletHrefUrl", alternate={"uniPath"})
        private String appletHrefUrl;
        private String dir;
        private int jumpType;
        private String typeName;
        private int released;
        private String ver;

        private String selectionCode;
        private String supplierTag; //优惠券 使用限制描述
        private String productName; // 优惠券名称

        public String getAddress() {
            return address;
        }

        public String getAppletHrefUrl() {
            return appletHrefUrl;
        }

        public String getSelectionCode() {
            return selectionCode;
        }

        public String getSupplierTag() {
            return supplierTag;
        }

        public String getProductName() {
            return productName;
        }

        public String getDescriptionUrl() {
            return descriptionUrl;
        }

        public String getBuyTicketUrl() {
            return buyTicketUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public int getDistance() {
            return distance;
        }

        public String getDiscount() {
            return discount;
        }

        public String getStars() {
            return stars;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getScore() {
            return score;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public String getName() {
            return name;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public String getMainImage() {
            return mainImage;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public List<String> getTagsList() {
            return tagsList;
        }

        public int getWishNum() {
            return wishNum;
        }

        public int getLevel() {
            return level;
        }


        public List<HomeGood.MiddleTag> getMiddleTags() {
            return middleTags;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getJson() {
            return json;
        }

        public int getReleased() {
            return released;
        }

        /**
         * When StringHelper.isNotBlank accepts json, this parses json on every call and ignores
         * the stored field; for example, json "" skips parsing and returns homeItemDat as stored,
         * which may be null.
         */
        public HomeItemDat getHomeItemDat() {
            if (StringHelper.isNotBlank(json)) {
                return GsonUtils.fromJson(json, HomeItemDat.class);
            } else {
                return homeItemDat;
            }
        }

        /**
         * Has no visible effect on getHomeItemDat while json is non-blank, because that getter
         * then parses json instead of returning this field.
         */
        public void setHomeItemDat(HomeItemDat homeItemDat) {
            this.homeItemDat = homeItemDat;
        }

        public String getReferencePriceTag() {
            return referencePriceTag;
        }

        public String getDir(){
            return dir;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getVer() {
            return ver;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppletHrefUrl(String appletHrefUrl) {
            this.appletHrefUrl = appletHrefUrl;
        }

        public void setSelectionCode(String selectionCode) {
            this.selectionCode = selectionCode;
        }

        public void setSupplierTag(String supplierTag) {
            this.supplierTag = supplierTag;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setDescriptionUrl(String descriptionUrl) {
            this.descriptionUrl = descriptionUrl;
        }

        public void setBuyTicketUrl(String buyTicketUrl) {
            this.buyTicketUrl = buyTicketUrl;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public void setTagsList(List<String> tagsList) {
            this.tagsList = tagsList;
        }

        public void setWishNum(int wishNum) {
            this.wishNum = wishNum;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMiddleTags(List<HomeGood.MiddleTag> middleTags) {
            this.middleTags = middleTags;
        }

        public void setReferencePrice(String referencePrice) {
            this.referencePrice = referencePrice;
        }

        public void setReferencePriceTag(String referencePriceTag) {
            this.referencePriceTag = referencePriceTag;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public void setReleased(int released) {
            this.released = released;
        }

        public void setDir(String dir){
            this.dir=dir;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        /**
         * Uses the is-prefixed getter for the boolean memberPrice, so bean-style tools see a
         * property named memberPrice.
         */
        public boolean isMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(boolean memberPrice) {
            this.memberPrice = memberPrice;
        }

        /**
         * Separate from HomeGood.MiddleTag, which is the type the middleTags field holds; it
         * carries only a tag text string.
         */
        public static class MiddleTag implements Serializable {
            private String tagText;

            public String getTagText() {
                return tagText;
            }

            public void setTagText(String tagText) {
                this.tagText = tagText;
            }
        }
    }
}
