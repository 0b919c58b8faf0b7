/*
 * Models one home page setup. It holds page-level size, background and color settings, display
 * switches, the page's modules as both a typed list and a raw JSONArray, and separate objects for
 * a dialog, floating bubbles, the search box, search filter data and notice items. String
 * constants give the module type keys. The nested dialog, bubble, search and filter classes
 * declare Serializable, but the outer class does not. Every member is plain storage: setters
 * assign the given reference and getters return it, with no checks, copies or derived values, so
 * calls can come in any order.
 */
package com.seldelin.psbc.mvp.bean.home;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.TabDetail;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class HomeDataV2 {

    /**
     * These are module type keys. Several values differ from their constant names (TYPE_BRAND_LIST
     * is "brandWall", TYPE_SECTION is "classify", TYPE_ZONE is "goodsZone", TYPE_ALERT_PIC is
     * "pageDialog"), so match on the string value. String.equals is case-sensitive.
     */
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_NUMBER_EQUITY = "numberEquities";
    public static final String TYPE_NAVIGATION = "navigation";
    public static final String TYPE_SCROLL_NAVIGATION = "scrollNavigation";
    public static final String TYPE_BRAND_LIST = "brandWall";
    public static final String TYPE_BRAND_CAROUSEL = "brandCarousel";
    public static final String TYPE_SECTION = "classify";
    public static final String TYPE_ZONE = "goodsZone";
    public static final String TYPE_STORE = "merchant";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_MAGIC = "magicCube";
    public static final String TYPE_STORE_LIST = "merchantPage";
    public static final String TYPE_ADV = "advertise";
    public static final String TYPE_ADV_RANDOM = "advertiseRandom";
    public static final String TYPE_ADV_BANNER = "advertiseSlider";
    public static final String TYPE_REDUCE_BALANCE = "reduceBalance";
    public static final String TYPE_ALERT_PIC = "pageDialog";
    public static final String TYPE_FLOATING_BUTTON = "floatingBubble";
    public static final String TYPE_COUPON = "coupon";
    /**
     * These are the only keys with a hyphen ("search-bar") or an underscore ("tab_navigation");
     * the others are camelCase. Compare them exactly as written and do not normalize them.
     */
    public static final String TYPE_TOP_SEARCH = "search-bar";
    public static final String TYPE_TAB_NAVIGATION = "tab_navigation";
    public static final String TYPE_WELFARE_PRODUCT = "welfareProduct";
    public static final String TYPE_BENEFIT = "benefit";
    public static final String TYPE_LIMIT_TIME = "limitTime";
    /**
     * An int id that reads as 0 when never set.
     */
    private int id;
    private String name;
    /**
     * isSearch, isMerchant, isBgImg, isBannerBg and isBalance are Strings, while isNotice and
     * isTabs are ints. Each switch must be read with its own type, and no accepted values are
     * checked here.
     */
    private String isSearch;
    private String isMerchant;
    /**
     * Both are ints that default to 0, so a zero size looks the same as a missing one.
     */
    private int width;
    private int height;
    private String isBgImg;
    private String bgImg;
    private String bgImgType;
    /**
     * Same names as the top image fields in HomeDataTabV2, but stored separately; nothing here
     * copies values between the two classes.
     */
    private String topBgImg;
    private int topBgImgWidth;
    private int topBgImgHeight;

    /**
     * 页面中部背景色
     */
    private String bodyBgColor;

    /**
     * 底部信息
     */
    TabDetail.BottomDetailEntity bottomDetailEntity;
    /**
     * Package-private like bottomDetailEntity above, so code in this package can read or replace
     * it without using the accessors.
     */
    SearchDataEntity searchDataEntity;
    /**
     * Each element is a NoticeBar, which is a HomeItemDat with extra notice fields. The list stays
     * null until setNoticeBar is called.
     */
    private List<NoticeBar> noticeBar;
    /**
     * 消息条开关
     */
    private int isNotice;

    /**
     * Set independently of tabs, so a non-zero value does not ensure that tabs holds any items.
     */
    private int isTabs;
    private List<HomeItemDat> tabs;
    private List<HomeItemDat> banner;
    /**
     * The typed module list is stored apart from listData. The two are set separately, so they can
     * differ or either one can be null.
     */
    private List<HomeItemV2> list;
    /**
     * 广告轮播图背景开关
     */
    private String isBannerBg;
    /**
     * A raw org.json array of module data kept beside the typed list; nothing here converts one
     * into the other.
     */
    private JSONArray listData;
    /**
     * 控制余额框显示
     */
    private String isBalance;
    private PageDialog pageDialog;
    /**
     * A single bubble and a list of bubbles are separate fields, and setting one leaves the other
     * unchanged.
     */
    private FloatingBuddle floatingBuddle;
    private List<FloatingBuddle> floatingBuddles;
    /**
     * 搜索框内容
     */
    private SearchConfig searchConfig;

    public SearchDataEntity getSearchDataEntity() {
        return searchDataEntity;
    }

    public void setSearchDataEntity(SearchDataEntity searchDataEntity) {
        this.searchDataEntity = searchDataEntity;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public void setSearchConfig(SearchConfig searchConfig) {
        this.searchConfig = searchConfig;
    }

    public List<FloatingBuddle> getFloatingBuddles() {
        return floatingBuddles;
    }

    public void setFloatingBuddles(List<FloatingBuddle> floatingBuddles) {
        this.floatingBuddles = floatingBuddles;
    }

    public FloatingBuddle getFloatingBuddle() {
        return floatingBuddle;
    }

    public void setFloatingBuddle(FloatingBuddle floatingBuddle) {
        this.floatingBuddle = floatingBuddle;
    }

    public PageDialog getPageDialog() {
        return pageDialog;
    }

    public void setPageDialog(PageDialog pageDialog) {
        this.pageDialog = pageDialog;
    }

    /**
     * Filter data for search: a flag, black and white id lists, a VipParse and a code list. The
     * codes here and the codes inside VipParse are separate lists.
     */
    public static class SearchDataEntity implements Serializable {
        /**
         * Defaults to false when never set.
         */
        private boolean whiteFlag;
        /**
         * These are boxed Integer lists. contains(int) autoboxes its argument and compares by
         * value, but a null list has to be checked before any lookup.
         */
        private List<Integer> blackIds;
        private List<Integer> whiteIds;
        private VipParse vipParse;
        private List<String> codes;

        public List<Integer> getBlackIds() {
            return blackIds;
        }

        public void setBlackIds(List<Integer> blackIds) {
            this.blackIds = blackIds;
        }

        public List<String> getCodes() {
            return codes;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }

        public VipParse getVipParse() {
            return vipParse;
        }

        public void setVipParse(VipParse vipParse) {
            this.vipParse = vipParse;
        }

        public boolean isWhiteFlag() {
            return whiteFlag;
        }

        public void setWhiteFlag(boolean whiteFlag) {
            this.whiteFlag = whiteFlag;
        }

        public List<Integer> getWhiteIds() {
            return whiteIds;
        }

        public void setWhiteIds(List<Integer> whiteIds) {
            this.whiteIds = whiteIds;
        }

        /**
         * Wraps only its own code list, which is independent of the outer codes field.
         */
        public static class VipParse implements Serializable {
            private List<String> codes;

            public List<String> getCodes() {
                return codes;
            }

            public void setCodes(List<String> codes) {
                this.codes = codes;
            }
        }
    }

    /**
     * Dialog settings: name, type, show flag, image and link URLs, jump type, image size, shop
     * settings, frequency, close-button switch and a time limit with its values.
     */
    public static class PageDialog implements Serializable {
        private String name;
        private String type;
        private boolean show;
        private String imgUrl;
        private String hrefUrl;
        /**
         * Boxed, so it stays null when never set. Unboxing a null to int throws
         * NullPointerException.
         */
        private Integer jumpType;
        @SerializedName("width")
        Integer imgWidth;
        @SerializedName("height")
        Integer imgHeight;
        private HomeItemDat.ShopSet shopSet;
        /**
         * Stored as free text; no format is checked here.
         */
        private String frequency;
        /**
         * An int switch that reads 0 when never set.
         */
        private int showCloseButton;
        /**
         * The field keeps the "is" prefix while the accessors are isTimeLimit and setTimeLimit.
         * Bean-style tools therefore see a property named timeLimit, but Gson's default field
         * naming uses the key isTimeLimit.
         */
        private boolean isTimeLimit;
        /**
         * Public as well as exposed through the getter and setter, so the list can be swapped
         * without calling setTimeLimitValue.
         */
        public List<String> timeLimitValue;

        public boolean isTimeLimit() {
            return isTimeLimit;
        }

        public void setTimeLimit(boolean timeLimit) {
            isTimeLimit = timeLimit;
        }

        public List<String> getTimeLimitValue() {
            return timeLimitValue;
        }

        public void setTimeLimitValue(List<String> timeLimitValue) {
            this.timeLimitValue = timeLimitValue;
        }

        public int getShowCloseButton() {
            return showCloseButton;
        }

        public void setShowCloseButton(int showCloseButton) {
            this.showCloseButton = showCloseButton;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public Integer getJumpType() {
            return jumpType;
        }

        public void setJumpType(Integer jumpType) {
            this.jumpType = jumpType;
        }

        public Integer getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(Integer imgWidth) {
            this.imgWidth = imgWidth;
        }

        public Integer getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(Integer imgHeight) {
            this.imgHeight = imgHeight;
        }

        public HomeItemDat.ShopSet getShopSet() {
            return shopSet;
        }

        public void setShopSet(HomeItemDat.ShopSet shopSet) {
            this.shopSet = shopSet;
        }
    }

    /**
     * Floating button settings: show flag, String id, name, type, share title and description,
     * link and jump type, float type, four image URLs, image size, bottom and right offsets, and
     * shop settings.
     */
    public static class FloatingBuddle implements Serializable {
        private boolean show;
        /**
         * A String, unlike the int ids of the outer class and of HomeCouponItemDat.
         */
        private String id;
        private String name;
        private String type;
        private String shareTitle;
        private String shareDes;
        private String hrefUrl;
        /**
         * A primitive here, unlike the Integer jumpType in PageDialog, so a missing value reads as
         * 0, not null.
         */
        private int jumpType;
        private int floatType;
        /**
         * Four separate URL fields. Nothing here falls back from one to another when a value is
         * null.
         */
        private String imgUrl;
        private String shrinkUrl;
        private String shrinkImgUrl;
        private String downloadImgUrl;
        private int imgWidth;
        private int imgHeight;
        /**
         * bottom and right are ints in whatever unit the data uses, and both default to 0.
         */
        private int bottom;
        private int right;
        private HomeItemDat.ShopSet shopSet;

        public HomeItemDat.ShopSet getShopSet() {
            return shopSet;
        }

        public void setShopSet(HomeItemDat.ShopSet shopSet) {
            this.shopSet = shopSet;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getShrinkUrl() {
            return shrinkUrl;
        }

        public void setShrinkUrl(String shrinkUrl) {
            this.shrinkUrl = shrinkUrl;
        }

        public String getShrinkImgUrl() {
            return shrinkImgUrl;
        }

        public void setShrinkImgUrl(String shrinkImgUrl) {
            this.shrinkImgUrl = shrinkImgUrl;
        }

        public String getDownloadImgUrl() {
            return downloadImgUrl;
        }

        public void setDownloadImgUrl(String downloadImgUrl) {
            this.downloadImgUrl = downloadImgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getFloatType() {
            return floatType;
        }

        public void setFloatType(int floatType) {
            this.floatType = floatType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDes() {
            return shareDes;
        }

        public void setShareDes(String shareDes) {
            this.shareDes = shareDes;
        }
    }

    /**
     * 搜索框内容
     */
    public static class SearchConfig implements Serializable {
        /**
         * A placeholder that is null unless set; the getter does not substitute a default.
         */
        private String placeholder;
        /**
         * Width, height and borderRadius are ints that default to 0 when absent.
         */
        private int width;
        private int height;
        private String borderColor;
        private int borderRadius;
        /**
         * A String switch, like the outer is* fields, not a boolean.
         */
        private String isSearchIcon;
        private String iconUrl;
        private String searchBgColor;
        private String searchBgUrl;
        private String trendingName;
        private String locationTextColor;
        private String searchButtonTextColor;
        private String searchButtonBgColor;
        /**
         * Reuses HomeItemDat.ShopSet.SelectionItem as its element type. The list is null until
         * set.
         */
        private List<HomeItemDat.ShopSet.SelectionItem> selectScopeList;
        /**
         * Public as well as exposed through accessors, so callers can assign it without
         * setIconJump.
         */
        public HomeItemDat iconJump;
        /**
         * Kept as one String, while SearchDataEntity keeps its codes as a List<String>; this class
         * does not split it.
         */
        private String selectionCodes;
        private String zoneId;

        public String getSelectionCodes() {
            return selectionCodes;
        }

        public void setSelectionCodes(String selectionCodes) {
            this.selectionCodes = selectionCodes;
        }

        public HomeItemDat getIconJump() {
            return iconJump;
        }

        public void setIconJump(HomeItemDat iconJump) {
            this.iconJump = iconJump;
        }

        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public List<HomeItemDat.ShopSet.SelectionItem> getSelectScopeList() {
            return selectScopeList;
        }

        public void setSelectScopeList(List<HomeItemDat.ShopSet.SelectionItem> selectScopeList) {
            this.selectScopeList = selectScopeList;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public int getBorderRadius() {
            return borderRadius;
        }

        public void setBorderRadius(int borderRadius) {
            this.borderRadius = borderRadius;
        }

        public String getIsSearchIcon() {
            return isSearchIcon;
        }

        public void setIsSearchIcon(String isSearchIcon) {
            this.isSearchIcon = isSearchIcon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getSearchBgColor() {
            return searchBgColor;
        }

        public void setSearchBgColor(String searchBgColor) {
            this.searchBgColor = searchBgColor;
        }

        public String getSearchBgUrl() {
            return searchBgUrl;
        }

        public void setSearchBgUrl(String searchBgUrl) {
            this.searchBgUrl = searchBgUrl;
        }

        public String getTrendingName() {
            return trendingName;
        }

        public void setTrendingName(String trendingName) {
            this.trendingName = trendingName;
        }

        public String getLocationTextColor() {
            return locationTextColor;
        }

        public void setLocationTextColor(String locationTextColor) {
            this.locationTextColor = locationTextColor;
        }

        public String getSearchButtonTextColor() {
            return searchButtonTextColor;
        }

        public void setSearchButtonTextColor(String searchButtonTextColor) {
            this.searchButtonTextColor = searchButtonTextColor;
        }

        public String getSearchButtonBgColor() {
            return searchButtonBgColor;
        }

        public void setSearchButtonBgColor(String searchButtonBgColor) {
            this.searchButtonBgColor = searchButtonBgColor;
        }
    }

    /**
     * Extends HomeItemDat with a notice type, two int extras and a checked flag. It declares no
     * Serializable itself, so it is serializable only if HomeItemDat is.
     */
    public static class NoticeBar extends HomeItemDat {
        private int noticeType;
        /**
         * extraBalance and extraCount are ints that default to 0 when never set.
         */
        private int extraBalance;
        private int extraCount;
        /**
         * A mutable flag; every holder of the same NoticeBar reference sees a change made through
         * setChecked.
         */
        private boolean checked;


        public int getExtraBalance() {
            return extraBalance;
        }

        public void setExtraBalance(int extraBalance) {
            this.extraBalance = extraBalance;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getExtraCount() {
            return extraCount;
        }

        public void setExtraCount(int extraCount) {
            this.extraCount = extraCount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }


    public String getTopBgImg() {
        return topBgImg;
    }

    public void setTopBgImg(String topBgImg) {
        this.topBgImg = topBgImg;
    }

    public int getTopBgImgWidth() {
        return topBgImgWidth;
    }

    public void setTopBgImgWidth(int topBgImgWidth) {
        this.topBgImgWidth = topBgImgWidth;
    }

    public int getTopBgImgHeight() {
        return topBgImgHeight;
    }

    public void setTopBgImgHeight(int topBgImgHeight) {
        this.topBgImgHeight = topBgImgHeight;
    }

    public String getIsBgImg() {
        return isBgImg;
    }

    public void setIsBgImg(String isBgImg) {
        this.isBgImg = isBgImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getBgImgType() {
        return bgImgType;
    }

    public void setBgImgType(String bgImgType) {
        this.bgImgType = bgImgType;
    }

    /**
     * Returns the stored instance itself, so a caller that changes the array also changes this
     * object's data.
     */
    public JSONArray getListData() {
        return listData;
    }

    public void setListData(JSONArray listData) {
        this.listData = listData;
    }

    public String getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(String isBalance) {
        this.isBalance = isBalance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    public String getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(String isMerchant) {
        this.isMerchant = isMerchant;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns 0 both when the value is 0 and when it was never set.
     */
    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public int getIsTabs() {
        return isTabs;
    }

    public void setIsTabs(int isTabs) {
        this.isTabs = isTabs;
    }

    public List<HomeItemDat> getTabs() {
        return tabs;
    }

    public void setTabs(List<HomeItemDat> tabs) {
        this.tabs = tabs;
    }

    public List<HomeItemDat> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeItemDat> banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list itself, not a copy; an empty list and null are separate states that
     * callers must both handle.
     */
    public List<HomeItemV2> getList() {
        return list;
    }

    /**
     * Stores the reference as given, so a later change to the caller's list shows through getList.
     */
    public void setList(List<HomeItemV2> list) {
        this.list = list;
    }

    public String getIsBannerBg() {
        return isBannerBg;
    }

    public void setIsBannerBg(String isBannerBg) {
        this.isBannerBg = isBannerBg;
    }

    public List<NoticeBar> getNoticeBar() {
        return noticeBar;
    }

    /**
     * Stores the given list reference; passing null clears the notice items.
     */
    public void setNoticeBar(List<NoticeBar> noticeBar) {
        this.noticeBar = noticeBar;
    }

    public String getBodyBgColor() {
        return bodyBgColor;
    }

    public void setBodyBgColor(String bodyBgColor) {
        this.bodyBgColor = bodyBgColor;
    }

    /**
     * Returns the package-private field, which code in this package may also have set directly.
     */
    public TabDetail.BottomDetailEntity getBottomDetailEntity() {
        return bottomDetailEntity;
    }

    public void setBottomDetailEntity(TabDetail.BottomDetailEntity bottomDetailEntity) {
        this.bottomDetailEntity = bottomDetailEntity;
    }
}
