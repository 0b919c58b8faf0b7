/*
 * Holds one entry of a multi-type list as Gson fills it from JSON, and tells the adapter which
 * view to use for it. getItemType reads the type string and maps it to one of the int constants,
 * so type must be set before anything asks for the view type. The other members are plain fields
 * whose getters and setters do no checks. Nested values carry child data: HomeItemTab lists for
 * tabs, HomeItemDat for navigation entries, coupon and benefit lists, and BrandWall with its
 * StyleA and StyleS blocks. Serializable is declared here and on each nested class so that none of
 * these types blocks Java serialization of the object.
 */
package com.seldelin.psbc.mvp.bean.home;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeItemV2 implements MultiItemEntity, Serializable {
    /**
     * View-type codes that getItemType returns. Each value is distinct, which a multi-type adapter
     * needs because it keys each layout by this int. The numbers are not consecutive and are not
     * in declared order, so nothing may use them as array indexes or assume a range.
     */
    public static final int TYPE_ADV = 31;
    /**
     * Returned for "advertiseSlider", not for "advertise", which gets TYPE_ADV (31).
     */
    public static final int TYPE_ADV_BANNER = 51;
    public static final int TYPE_ADV_RANDOM = 201;
    public static final int TYPE_BANNER = 11;
    public static final int TYPE_BENEFIT = 1201;
    /**
     * Returned for "brandCarousel"; the key "brandWall" goes to TYPE_BRAND_LIST instead.
     */
    public static final int TYPE_BRAND_CAROUOSEL = 1001;
    /**
     * Returned for the type key "brandWall", whose settings sit in the brandWall field.
     */
    public static final int TYPE_BRAND_LIST = 901;
    public static final int TYPE_COUPON = 101;
    public static final int TYPE_LIMIT_TIME = 601;
    public static final int TYPE_MAGIC = 81;
    public static final int TYPE_NAVIGATION = 21;
    public static final int TYPE_NUM_EQUITY = 401;
    /**
     * Fallback for every type string that matches no case in getItemType.
     */
    public static final int TYPE_OTHER = 61;
    public static final int TYPE_REDUCE_BALANCE = 1101;
    public static final int TYPE_SCROLL_NAVIGATION = 801;
    public static final int TYPE_SECTION = 71;
    public static final int TYPE_STORE = 301;
    /**
     * Returned for "merchantPage"; the plain key "merchant" gives TYPE_STORE (301) instead.
     */
    public static final int TYPE_STORE_LIST = 501;
    /**
     * Returned for "tab_navigation", the only type key spelled with an underscore.
     */
    public static final int TYPE_TAB_NAVIGATION = 211;
    public static final int TYPE_TOPIC = 41;
    public static final int TYPE_WELFARE_PRODUCT = 701;
    public static final int TYPE_ZONE = 91;
    private String backgroundColor;
    private List<HomeItemBenefit> benefits;
    private BrandWall brandWall;
    /**
     * Public, so other classes can write it directly and setBgColorAlpha is not the only way it
     * changes.
     */
    public String bgColorAlpha;
    private String bgColorOpacity;
    private String bgImgUrl;
    /**
     * Filled from the JSON key "column"; an absent key leaves 0.
     */
    @SerializedName(value = "column")
    private int colNum;
    /**
     * Package-private with no modifier, unlike most fields; Gson still fills it by reflection from
     * the key "mode".
     */
    String mode;
    private List<HomeCouponItemDat> couponItemDats;
    private boolean discountTag;
    private int elementGap;
    private int elementHeight;
    private int elementWidth;
    private String extras;
    private boolean fixedBottom;
    private int height;
    private String hrefUrl;
    private int iconSize;
    /**
     * A String despite the "is" name, so any test on it has to compare text, not read a boolean.
     */
    private String isNavTabs;
    /**
     * An int despite the "is" name; its states are whatever numbers the JSON sends, and 0 when the
     * key is absent.
     */
    private int isSubtitle;
    /**
     * Gson takes the JSON key from this field name, "isTimeLimit", not from the accessors
     * isTimeLimit() and setTimeLimit().
     */
    private boolean isTimeLimit;
    private String jumpType;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int merchLayout;
    private String merchSequence;
    /**
     * Package-private, like mode and shopSet; same HomeItemDat type as the navigationList entries.
     */
    HomeItemDat merchantBanner;
    private List<HomeItemTab> navTabsList;
    private List<HomeItemDat> navigationList;
    private String notSelTabsColor;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private String priceBgColor;
    private String priceColor;
    private String priceName;
    private boolean priceTag;
    private String priceTextColor;
    private boolean rankTag;
    /**
     * Filled from the JSON key "line"; an absent key leaves 0.
     */
    @SerializedName(value = "line")
    private int rowNum;
    private String selTabsColor;
    HomeItemDat.ShopSet shopSet;
    private boolean showAD;
    private String textColor;
    /**
     * Public, so holders of the object can change or replace the list without calling
     * setTimeLimitValue.
     */
    public List<String> timeLimitValue;
    private String titleBgImg;
    private String titleImgUrl;
    private String titleName;
    private String topicLayout;
    /**
     * Drives getItemType; a null value here makes that method throw.
     */
    private String type;
    private String vipTextColor;
    private int width;

    /**
     * Settings block held in the brandWall field: three on/off flags, an ad tag style string, and
     * two style blocks. Nothing here makes StyleA and StyleS exclusive, so both, either or neither
     * may be filled.
     */
    public static class BrandWall implements Serializable {
        private String adTagStyle; // 广告标记模式
        private boolean openAdTag;
        private boolean openMore;
        private boolean openTab;
        /**
         * Either style block is null when its JSON object is absent, and the getters return it as
         * is.
         */
        private StyleA styleA;
        private StyleS styleS;

        /**
         * First style variant: brand counts for three groups plus the row and column of the ad
         * tag. The row is held as a String while the column is an int, so the two are not read the
         * same way.
         */
        public static class StyleA implements Serializable {
            private int adTagCol; // 广告标记显示列
            private String adTagRow; // 广告标记显示行
            /**
             * The field name is the JSON key Gson expects, so correcting its spelling alone would
             * stop it being filled; the accessors use the same spelling.
             */
            private int allBrannCount; // 全部品牌显示个数
            private int areaKABrandCount; // 区域品牌展示个数
            private int kaBrandCount; // KA品牌展示个数

            public int getAdTagCol() {
                return this.adTagCol;
            }

            public String getAdTagRow() {
                return this.adTagRow;
            }

            public int getAllBrannCount() {
                return this.allBrannCount;
            }

            public int getAreaKABrandCount() {
                return this.areaKABrandCount;
            }

            public int getKaBrandCount() {
                return this.kaBrandCount;
            }

            public void setAdTagCol(int adTagCol) {
                this.adTagCol = adTagCol;
            }

            public void setAdTagRow(String adTagRow) {
                this.adTagRow = adTagRow;
            }

            public void setAllBrannCount(int allBrannCount) {
                this.allBrannCount = allBrannCount;
            }

            public void setAreaKABrandCount(int areaKABrandCount) {
                this.areaKABrandCount = areaKABrandCount;
            }

            public void setKaBrandCount(int kaBrandCount) {
                this.kaBrandCount = kaBrandCount;
            }
        }

        /**
         * Second style variant: the same ad tag row and column as StyleA, with no brand counts and
         * a free-form String rule added.
         */
        public static class StyleS implements Serializable {
            private int adTagCol; // 广告标记显示列
            private String adTagRow; // 广告标记显示行
            private String adTagRule; // 广告标记显示规则

            public int getAdTagCol() {
                return this.adTagCol;
            }

            public String getAdTagRow() {
                return this.adTagRow;
            }

            public String getAdTagRule() {
                return this.adTagRule;
            }

            public void setAdTagCol(int adTagCol) {
                this.adTagCol = adTagCol;
            }

            public void setAdTagRow(String adTagRow) {
                this.adTagRow = adTagRow;
            }

            public void setAdTagRule(String adTagRule) {
                this.adTagRule = adTagRule;
            }
        }

        /**
         * Returns the raw style string; nothing here checks it against which of StyleA or StyleS
         * is present.
         */
        public String getAdTagStyle() {
            return this.adTagStyle;
        }

        public StyleA getStyleA() {
            return this.styleA;
        }

        public StyleS getStyleS() {
            return this.styleS;
        }

        public boolean isOpenAdTag() {
            return this.openAdTag;
        }

        public boolean isOpenMore() {
            return this.openMore;
        }

        public boolean isOpenTab() {
            return this.openTab;
        }

        public void setAdTagStyle(String adTagStyle) {
            this.adTagStyle = adTagStyle;
        }

        public void setOpenAdTag(boolean openAdTag) {
            this.openAdTag = openAdTag;
        }

        public void setOpenMore(boolean openMore) {
            this.openMore = openMore;
        }

        public void setOpenTab(boolean openTab) {
            this.openTab = openTab;
        }

        public void setStyleA(StyleA styleA) {
            this.styleA = styleA;
        }

        public void setStyleS(StyleS styleS) {
            this.styleS = styleS;
        }
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public List<HomeItemBenefit> getBenefits() {
        return this.benefits;
    }

    public String getBgColorAlpha() {
        return this.bgColorAlpha;
    }

    public String getBgColorOpacity() {
        return this.bgColorOpacity;
    }

    public String getBgImgUrl() {
        return this.bgImgUrl;
    }

    public BrandWall getBrandWall() {
        return this.brandWall;
    }

    public int getColNum() {
        return this.colNum;
    }

    public List<HomeCouponItemDat> getCouponItemDats() {
        return this.couponItemDats;
    }

    public int getElementGap() {
        return this.elementGap;
    }

    public int getElementHeight() {
        return this.elementHeight;
    }

    public int getElementWidth() {
        return this.elementWidth;
    }

    public String getExtras() {
        return this.extras;
    }

    public int getHeight() {
        return this.height;
    }

    public String getHrefUrl() {
        return this.hrefUrl;
    }

    public int getIconSize() {
        return this.iconSize;
    }

    public String getIsNavTabs() {
        return this.isNavTabs;
    }

    public int getIsSubtitle() {
        return this.isSubtitle;
    }

    /**
     * Maps the type string to a view-type constant by exact, case-sensitive match. For example
     * "coupon" gives TYPE_COUPON (101), "brandWall" gives TYPE_BRAND_LIST (901), while "Coupon" or
     * an empty string fall to the default and give TYPE_OTHER (61). A null type throws
     * NullPointerException, because switching on a String calls its hashCode. The result is
     * computed on each call, so a later setType changes what the next call returns.
     */
    @Override
    public int getItemType() {
        switch (this.type) {
            case "coupon":
                return TYPE_COUPON;
            case "topic":
                return TYPE_TOPIC;
            case "welfareProduct":
                return TYPE_WELFARE_PRODUCT;
            case "benefit":
                return TYPE_BENEFIT;
            case "brandWall":
                return TYPE_BRAND_LIST;
            case "reduceBalance":
                return TYPE_REDUCE_BALANCE;
            case "limitTime":
                return TYPE_LIMIT_TIME;
            case "magicCube":
                return TYPE_MAGIC;
            case "numberEquities":
                return TYPE_NUM_EQUITY;
            case "scrollNavigation":
                return TYPE_SCROLL_NAVIGATION;
            // "merchantPage" and "merchant" are separate keys with separate constants; neither
            // matches as a prefix of the other.
            case "merchantPage":
                return TYPE_STORE_LIST;
            case "merchant":
                return TYPE_STORE;
            case "banner":
                return TYPE_BANNER;
            case "advertise":
                return TYPE_ADV;
            case "navigation":
                return TYPE_NAVIGATION;
            case "goodsZone":
                return TYPE_ZONE;
            case "advertiseSlider":
                return TYPE_ADV_BANNER;
            // The underscore must match the JSON exactly; "tabNavigation" would fall through to
            // TYPE_OTHER.
            case "tab_navigation":
                return TYPE_TAB_NAVIGATION;
            case "advertiseRandom":
                return TYPE_ADV_RANDOM;
            case "brandCarousel":
                return TYPE_BRAND_CAROUOSEL;
            // Any key not listed here yields TYPE_OTHER instead of failing.
            default:
                return TYPE_OTHER;
        }
    }

    public String getJumpType() {
        return this.jumpType;
    }

    public int getMarginBottom() {
        return this.marginBottom;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginRight() {
        return this.marginRight;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public int getMerchLayout() {
        return this.merchLayout;
    }

    public String getMerchSequence() {
        return this.merchSequence;
    }

    public HomeItemDat getMerchantBanner() {
        return this.merchantBanner;
    }

    public String getMode() {
        return this.mode;
    }

    public List<HomeItemTab> getNavTabsList() {
        return this.navTabsList;
    }

    public List<HomeItemDat> getNavigationList() {
        return this.navigationList;
    }

    public String getNotSelTabsColor() {
        return this.notSelTabsColor;
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public String getPriceBgColor() {
        return this.priceBgColor;
    }

    public String getPriceColor() {
        return this.priceColor;
    }

    public String getPriceName() {
        return this.priceName;
    }

    public String getPriceTextColor() {
        return this.priceTextColor;
    }

    public int getRowNum() {
        return this.rowNum;
    }

    public String getSelTabsColor() {
        return this.selTabsColor;
    }

    public HomeItemDat.ShopSet getShopSet() {
        return this.shopSet;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public List<String> getTimeLimitValue() {
        return this.timeLimitValue;
    }

    public String getTitleBgImg() {
        return this.titleBgImg;
    }

    public String getTitleImgUrl() {
        return this.titleImgUrl;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public String getTopicLayout() {
        return this.topicLayout;
    }

    /**
     * Returns the raw key, so callers can still tell apart strings that all map to TYPE_OTHER.
     */
    public String getType() {
        return this.type;
    }

    public String getVipTextColor() {
        return this.vipTextColor;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isDiscountTag() {
        return this.discountTag;
    }

    public boolean isFixedBottom() {
        return this.fixedBottom;
    }

    public boolean isPriceTag() {
        return this.priceTag;
    }

    public boolean isRankTag() {
        return this.rankTag;
    }

    public boolean isShowAD() {
        return this.showAD;
    }

    public boolean isTimeLimit() {
        return this.isTimeLimit;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBenefits(List<HomeItemBenefit> benefits) {
        this.benefits = benefits;
    }

    public void setBgColorAlpha(String bgColorAlpha) {
        this.bgColorAlpha = bgColorAlpha;
    }

    public void setBgColorOpacity(String bgColorOpacity) {
        this.bgColorOpacity = bgColorOpacity;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setBrandWall(BrandWall brandWall) {
        this.brandWall = brandWall;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public void setCouponItemDats(List<HomeCouponItemDat> couponItemDats) {
        this.couponItemDats = couponItemDats;
    }

    public void setDiscountTag(boolean discountTag) {
        this.discountTag = discountTag;
    }

    public void setElementGap(int elementGap) {
        this.elementGap = elementGap;
    }

    public void setElementHeight(int elementHeight) {
        this.elementHeight = elementHeight;
    }

    public void setElementWidth(int elementWidth) {
        this.elementWidth = elementWidth;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFixedBottom(boolean fixedBottom) {
        this.fixedBottom = fixedBottom;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIsNavTabs(String isNavTabs) {
        this.isNavTabs = isNavTabs;
    }

    public void setIsSubtitle(int isSubtitle) {
        this.isSubtitle = isSubtitle;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMerchLayout(int merchLayout) {
        this.merchLayout = merchLayout;
    }

    public void setMerchSequence(String merchSequence) {
        this.merchSequence = merchSequence;
    }

    public void setMerchantBanner(HomeItemDat merchantBanner) {
        this.merchantBanner = merchantBanner;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNavTabsList(List<HomeItemTab> navTabsList) {
        this.navTabsList = navTabsList;
    }

    public void setNavigationList(List<HomeItemDat> navigationList) {
        this.navigationList = navigationList;
    }

    public void setNotSelTabsColor(String notSelTabsColor) {
        this.notSelTabsColor = notSelTabsColor;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPriceBgColor(String priceBgColor) {
        this.priceBgColor = priceBgColor;
    }

    public void setPriceColor(String priceColor) {
        this.priceColor = priceColor;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setPriceTag(boolean priceTag) {
        this.priceTag = priceTag;
    }

    public void setPriceTextColor(String priceTextColor) {
        this.priceTextColor = priceTextColor;
    }

    public void setRankTag(boolean rankTag) {
        this.rankTag = rankTag;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSelTabsColor(String selTabsColor) {
        this.selTabsColor = selTabsColor;
    }

    public void setShopSet(HomeItemDat.ShopSet shopSet) {
        this.shopSet = shopSet;
    }

    public void setShowAD(boolean showAD) {
        this.showAD = showAD;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Named without the "is" prefix that the field and the getter keep; Gson ignores both
     * accessors and fills the field directly.
     */
    public void setTimeLimit(boolean isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public void setTimeLimitValue(List<String> timeLimitValue) {
        this.timeLimitValue = timeLimitValue;
    }

    public void setTitleBgImg(String titleBgImg) {
        this.titleBgImg = titleBgImg;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTopicLayout(String topicLayout) {
        this.topicLayout = topicLayout;
    }

    /**
     * Changes what getItemType returns from then on; passing null makes getItemType throw.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVipTextColor(String vipTextColor) {
        this.vipTextColor = vipTextColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
