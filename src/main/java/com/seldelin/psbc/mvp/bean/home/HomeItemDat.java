/*
 * Describes one display item that Gson reads from JSON: image size and URL, navigation targets,
 * whiteIds and blackIds lists, corner icon settings, background images and VIP image variants. The
 * type is recursive, because children, defaultJump and merchantBanner are themselves HomeItemDat,
 * so one payload can form a tree of items. Further link data sits in ShopSet, with its SingleData
 * and SelectionItem, and in the three-level AggregateLink chain. Many fields accept several JSON
 * key names through @SerializedName. Most methods are plain accessors; the two exceptions are the
 * ShopSet getters that derive or default their value.
 */
package com.seldelin.psbc.mvp.bean.home;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;

import java.io.Serializable;
import java.util.List;

public class HomeItemDat implements Serializable {

    /**
     * Fixed version id for Java serialization, so stored or passed instances stay readable while
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Gson reads this from height, imgUrlHeight or imgHeight and writes it as height. A missing
     * key leaves 0.
     */
    @SerializedName(alternate = {"imgUrlHeight", "imgHeight"}, value = "height")
    private int imgHeight;
    private String imgUrl;
    /**
     * Same scheme as the height: width, imgUrlWidth or imgWidth on input, and width on output.
     */
    @SerializedName(alternate = {"imgUrlWidth", "imgWidth"}, value = "width")
    private int imgWidth;
    /**
     * 跳转类型
     */
    @SerializedName("jumpType")
    private String jumpType;
    /**
     * H5链接
     */
    @SerializedName(alternate = "url", value = "hrefUrl")
    private String hrefUrl;
    /**
     * 本地跳转的应用包登路径
     */
    private String uniPath;
    /**
     * 内嵌或外部的H5链接
     */
    private String transitionUrl;
    /**
     * 图片状态转换时间戳
     */
    private long transitionTimestamp;
    /**
     * Both flags take their JSON keys from the field names and default to false when absent.
     */
    private boolean drawn;
    private boolean transitionShow;
    /**
     * Both id lists stay null when absent. No method in this class reads them or relates them to
     * blackWhiteId beyond the plain getters.
     */
    private List<Integer> whiteIds;
    private List<Integer> blackIds;
    /**
     * 黑白名单id
     */
    private String blackWhiteId;

    /**
     * Nested items of this same type, which makes the model recursive. Gson builds the whole
     * subtree in one pass, and the list is null when the key is missing.
     */
    private List<HomeItemDat> children;
    /**
     * Read from aggregateLink or link. The field has package access, so code in this package can
     * reach it without the accessor.
     */
    @SerializedName(alternate = "link", value = "aggregateLink")
    AggregateLink aggregateLink;
    /**
     * Null when the shopSet key is absent, so any call on a ShopSet getter through this field
     * needs a guard first.
     */
    private ShopSet shopSet;
    /**
     * Gson's default naming makes the key isLogin, while the accessors are isLogin() and
     * setLogin().
     */
    private boolean isLogin;
    /**
     * 绑定卡ID
     */
    private String bindCustomId;

    private String rights;
    /**
     * 角标图片
     */
    private String cornerIcon;
    /**
     * 角标图片所在区域宽
     */
    @SerializedName("cornerWidth")
    private int cornerIconWidth;
    /**
     * 角标图片所在区域高
     */
    @SerializedName("cornerHeight")
    private int cornerIconHeight;
    /**
     * 角标位置
     */
    private String cornerPosition;

    private HomeItemDat defaultJump;
    /**
     * 类型
     */
    private String type;
    private boolean showDefault;
    /**
     * Boxed Integer, so an absent itemId reads as null rather than 0.
     */
    private Integer itemId;
    /**
     * 业务参数
     */
    private String opt;

    private String channelId;
    /**
     * 类目code
     */
    private String classifyId;

    /**
     * 商家详情页背景图
     */
    private int bgImgUrlHeight;
    /**
     * 商家详情页背景图
     */
    private int bgImgUrlWidth;
    /**
     * 商家详情页背景图
     */
    private String bgImgUrl;


    /**
     * 商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_imgUrlHeight")
    private int vipImgHeight;
    /**
     * 商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_imgUrl")
    private String vipImgUrl;
    /**
     * 商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_imgUrlWidth")
    private int vipImgWidth;

    /**
     * 选择商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_bgImgUrlHeight")
    private int vipBgImgUrlHeight;
    /**
     * 选择商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_bgImgUrl")
    private String vipBgImgUrl;
    /**
     * 选择商家详情页背景图(VIP)
     */
    @SerializedName(value = "vip_bgImgUrlWidth")
    private int vipBgImgUrlWidth;

    /**
     * 是否有角标
     */
    private boolean hasCorner;

    /**
     * 名字
     */
    String name;

    /**
     * 分组标题下显示的商品数量
     */
    private int col = 1;

    private HomeItemDat merchantBanner;

    /**
     * To reach the app url, callers must null-check each level in turn (this link, its content,
     * then its app), because Gson leaves any absent object null.
     */
    public AggregateLink getAggregateLink() {
        return aggregateLink;
    }

    public void setAggregateLink(AggregateLink aggregateLink) {
        this.aggregateLink = aggregateLink;
    }

    /**
     * The plain bgImgUrl fields map by their own names, unlike the vip_ variants, which are bound
     * to explicit keys.
     */
    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public int getBgImgUrlHeight() {
        return bgImgUrlHeight;
    }

    public int getBgImgUrlWidth() {
        return bgImgUrlWidth;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setBgImgUrlHeight(int bgImgUrlHeight) {
        this.bgImgUrlHeight = bgImgUrlHeight;
    }

    public void setBgImgUrlWidth(int bgImgUrlWidth) {
        this.bgImgUrlWidth = bgImgUrlWidth;
    }


    /**
     * Holds the settings of a linked selection: zone and selection codes, category and brand
     * lists, product ids, URLs, and either a SingleData or a list of SelectionItem. The five
     * string constants are public codes for other classes; nothing inside this class compares
     * against them.
     */
    public static final class ShopSet implements Serializable{

        public static final String SHOP_CARD = "CARD";
        public static final String SHOP_SET_PRODUCT = "PRODUCT";
        public static final String SHOP_SET_RIGHTS = "RIGHTS_PACKAGE";
        public static final String SHOP_SET_SCENIC_SPOT = "SCENIC_SPOT";
        public static final String SHOP_SET_SERVICE = "SERVER";

        private String zoneCodes;
        private String selectionCodes;
        private List<String> categoryCodeFlat;
        private List<String> brandCode;
        /**
         * Defaults to 0 when the key is absent.
         */
        private int businessType;

        private String selectionSupplierType;
        private String selectionType;
        private String spuNo;
        private String equityCode;
        private String skuNo;
        private String h5Url;
        /**
         * Read from appPlusUrl or uniUrl, and written as appPlusUrl.
         */
        @SerializedName(alternate = {"uniUrl"}, value = "appPlusUrl")
        private String appPlusUrl;
        private String title;
        private String mode;
        private String uniPath;
        private SingleData singleData;
        private List<SelectionItem> selectionList;//（无需管是单个产品还是多个）

        public String getAppPlusUrl() {
            return appPlusUrl;
        }

        public List<String> getBrandCode() {
            return brandCode;
        }

        public int getBusinessType() {
            return businessType;
        }

        /**
         * Both code lists stay null when their keys are absent.
         */
        public List<String> getCategoryCodeFlat() {
            return categoryCodeFlat;
        }

        public String getEquityCode() {
            return equityCode;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getMode() {
            return mode;
        }

        /**
         * 为空时由 selectionList 的 selectionCode 以逗号拼接得到
         */
        public String getSelectionCodes() {
            // The join runs only when StringHelper.isNullOrEmpty accepts the stored value and
            // ListUtils.isNotEmpty accepts the list. Otherwise the stored value is returned as is,
            // and it may be null.
            if (StringHelper.isNullOrEmpty(selectionCodes) && ListUtils.isNotEmpty(selectionList)) {
                StringBuffer bu = new StringBuffer();
                for (int i = 0; i < selectionList.size(); i++) {
                    // Reads the inner class's private field directly, which Java permits within
                    // the enclosing class. An item whose code is null appends the text null.
                    bu.append(selectionList.get(i).selectionCode);
                    // Commas go only between items. For codes A, B and C the loop yields A,B,C
                    // with no trailing comma, and a single item yields just its own code.
                    if (i < selectionList.size() - 1) {
                        bu.append(",");
                    }
                }
                // The assignment caches the joined string. Later calls therefore skip the join and
                // ignore any change to selectionList, unless setSelectionCodes first resets the
                // field to empty or null.
                return selectionCodes = bu.toString();
            }
            return selectionCodes;
        }

        public List<SelectionItem> getSelectionList() {
            return selectionList;
        }

        public String getSelectionSupplierType() {
            // Never returns null: StringHelper.isNotBlank decides whether the stored value comes
            // back; otherwise the empty string is returned.
            if(StringHelper.isNotBlank(selectionSupplierType)){
                return selectionSupplierType;
            }else {
                return "";
            }
        }


        public String getSelectionType() {
            return selectionType;
        }

        public SingleData getSingleData() {
            return singleData;
        }

        /**
         * ShopSet carries its own skuNo and spuNo, separate from the spuNo inside SingleData,
         * which is read under a different key.
         */
        public String getSkuNo() {
            return skuNo;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public String getTitle() {
            return title;
        }

        public String getUniPath() {
            return uniPath;
        }

        public String getZoneCodes() {
            return zoneCodes;
        }

        public void setAppPlusUrl(String appPlusUrl) {
            this.appPlusUrl = appPlusUrl;
        }

        public void setBrandCode(List<String> brandCode) {
            this.brandCode = brandCode;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCategoryCodeFlat(List<String> categoryCodeFlat) {
            this.categoryCodeFlat = categoryCodeFlat;
        }

        public void setEquityCode(String equityCode) {
            this.equityCode = equityCode;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setSelectionCodes(String selectionCodes) {
            this.selectionCodes = selectionCodes;
        }

        public void setSelectionList(List<SelectionItem> selectionList) {
            this.selectionList = selectionList;
        }

        public void setSingleData(SingleData singleData) {
            this.singleData = singleData;
        }

        public void setSelectionSupplierType(String selectionSupplierType) {
            this.selectionSupplierType = selectionSupplierType;
        }

        public void setSelectionType(String selectionType) {
            this.selectionType = selectionType;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUniPath(String uniPath) {
            this.uniPath = uniPath;
        }

        public void setZoneCodes(String zoneCodes) {
            this.zoneCodes = zoneCodes;
        }

        /**
         * Single-selection data whose spuNo field is filled from the selectedId key.
         */
        public static class SingleData implements Serializable {
            private String selectionCode;
            /**
             * Only selectedId fills this field; a key named spuNo is not read here.
             */
            @SerializedName(value = "selectedId")
            private String spuNo;

            public String getSelectionCode() {
                return selectionCode;
            }

            public String getSpuNo() {
                return spuNo;
            }

            public void setSelectionCode(String selectionCode) {
                this.selectionCode = selectionCode;
            }

            public void setSpuNo(String spuNo) {
                this.spuNo = spuNo;
            }
        }

        /**
         * Non-static inner class, so plain Java code can only create one through a ShopSet
         * instance, as in shopSet.new SelectionItem(). Its selectionCode feeds the joined string
         * built by getSelectionCodes.
         */
        public class SelectionItem implements Serializable{
            private String selectionCode;
            private String selectionCodeName;
            private String selectionType;//业务类型
            private String serviceType;//产品类型
            private String status;


            public String getSelectionCode() {
                return selectionCode;
            }

            public String getSelectionCodeName() {
                return selectionCodeName;
            }

            public String getSelectionType() {
                return selectionType;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getStatus() {
                return status;
            }

            public void setSelectionCode(String selectionCode) {
                this.selectionCode = selectionCode;
            }

            public void setSelectionCodeName(String selectionCodeName) {
                this.selectionCodeName = selectionCodeName;
            }

            public void setSelectionType(String selectionType) {
                this.selectionType = selectionType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Three-level wrapper mirroring nested JSON: AggregateLink holds content, content holds app,
     * and app holds appId, protocol and url.
     */
    public static class AggregateLink implements Serializable{
        private AggregateLinkItem content;

        public AggregateLinkItem getContent() {
            return content;
        }

        public void setContent(AggregateLinkItem content) {
            this.content = content;
        }

        public static class AggregateLinkItem implements Serializable{
            private AggregateLinkApp app;

            public AggregateLinkApp getApp() {
                return app;
            }

            public void setApp(AggregateLinkApp app) {
                this.app = app;
            }

            public static class AggregateLinkApp implements Serializable{
                private String appId;
                private String protocol;
                private String url;

                public String getAppId() {
                    return appId;
                }

                public String getProtocol() {
                    return protocol;
                }

                public String getUrl() {
                    return url;
                }

                public void setAppId(String appId) {
                    this.appId = appId;
                }

                public void setProtocol(String protocol) {
                    this.protocol = protocol;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    public ShopSet getShopSet() {
        return shopSet;
    }

    public void setShopSet(ShopSet shopSet) {
        this.shopSet = shopSet;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getJumpType() {
        return jumpType;
    }

    /**
     * Filled from hrefUrl or url, and written back as hrefUrl.
     */
    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getUniPath() {
        return uniPath;
    }

    public String getTransitionUrl() {
        return transitionUrl;
    }

    /**
     * Reads 0 when the key is absent, since the field is a primitive long.
     */
    public long getTransitionTimestamp() {
        return transitionTimestamp;
    }

    public List<Integer> getWhiteIds() {
        return whiteIds;
    }

    public List<Integer> getBlackIds() {
        return blackIds;
    }

    public String getBindCustomId() {
        return bindCustomId;
    }

    public String getRights() {
        return rights;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public boolean isTransitionShow() {
        return transitionShow;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public void setTransitionShow(boolean transitionShow) {
        this.transitionShow = transitionShow;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setUniPath(String uniPath) {
        this.uniPath = uniPath;
    }

    public void setTransitionUrl(String transitionUrl) {
        this.transitionUrl = transitionUrl;
    }

    public void setTransitionTimestamp(long transitionTimestamp) {
        this.transitionTimestamp = transitionTimestamp;
    }

    public void setWhiteIds(List<Integer> whiteIds) {
        this.whiteIds = whiteIds;
    }

    public void setBlackIds(List<Integer> blackIds) {
        this.blackIds = blackIds;
    }

    public void setBindCustomId(String bindCustomId) {
        this.bindCustomId = bindCustomId;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public List<HomeItemDat> getChildren() {
        return children;
    }

    public void setChildren(List<HomeItemDat> children) {
        this.children = children;
    }

    /**
     * Gson fills this only from the cornerWidth key, not cornerIconWidth, because the annotation
     * replaces the field name as the key.
     */
    public int getCornerIconWidth() {
        return cornerIconWidth;
    }

    /**
     * Likewise filled only from cornerHeight.
     */
    public int getCornerIconHeight() {
        return cornerIconHeight;
    }

    public String getCornerIcon() {
        return cornerIcon;
    }

    public String getCornerPosition() {
        return cornerPosition;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getItemId() {
        return itemId;
    }

    /**
     * Returns a full nested HomeItemDat with the same key rules. This class never consults
     * defaultJump or showDefault itself; both are left for callers to read.
     */
    public HomeItemDat getDefaultJump() {
        return defaultJump;
    }

    public void setDefaultJump(HomeItemDat defaultJump) {
        this.defaultJump = defaultJump;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getOpt() {
        return opt;
    }


    public void setOpt(String opt) {
        this.opt = opt;
    }

    public boolean isShowDefault() {
        return showDefault;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getBlackWhiteId() {
        return blackWhiteId;
    }

    public void setBlackWhiteId(String blackWhiteId) {
        this.blackWhiteId = blackWhiteId;
    }

    /**
     * Read only from the vip_imgUrlHeight key; the same holds for vip_imgUrl and vip_imgUrlWidth
     * in the next accessors.
     */
    public int getVipImgHeight() {
        return vipImgHeight;
    }

    public void setVipImgHeight(int vipImgHeight) {
        this.vipImgHeight = vipImgHeight;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public int getVipImgWidth() {
        return vipImgWidth;
    }

    public void setVipImgWidth(int vipImgWidth) {
        this.vipImgWidth = vipImgWidth;
    }

    /**
     * hasCorner is its own key and is not derived from cornerIcon. It stays false unless the
     * payload or setHasCorner sets it.
     */
    public boolean isHasCorner() {
        return hasCorner;
    }

    /**
     * The three VIP background fields are bound to the vip_bgImgUrl, vip_bgImgUrlHeight and
     * vip_bgImgUrlWidth keys only.
     */
    public int getVipBgImgUrlHeight() {
        return vipBgImgUrlHeight;
    }

    public String getVipBgImgUrl() {
        return vipBgImgUrl;
    }

    public int getVipBgImgUrlWidth() {
        return vipBgImgUrlWidth;
    }

    public void setVipBgImgUrlHeight(int vipBgImgUrlHeight) {
        this.vipBgImgUrlHeight = vipBgImgUrlHeight;
    }

    public void setVipBgImgUrl(String vipBgImgUrl) {
        this.vipBgImgUrl = vipBgImgUrl;
    }

    public void setVipBgImgUrlWidth(int vipBgImgUrlWidth) {
        this.vipBgImgUrlWidth = vipBgImgUrlWidth;
    }

    public void setHasCorner(boolean hasCorner) {
        this.hasCorner = hasCorner;
    }

    public void setCornerIconWidth(int cornerIconWidth) {
        this.cornerIconWidth = cornerIconWidth;
    }

    public void setCornerIconHeight(int cornerIconHeight) {
        this.cornerIconHeight = cornerIconHeight;
    }

    public void setCornerIcon(String cornerIcon) {
        this.cornerIcon = cornerIcon;
    }

    public void setCornerPosition(String cornerPosition) {
        this.cornerPosition = cornerPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 1 when the payload has no col key. Gson builds the object through the implicit
     * no-argument constructor, which runs the field initialiser before any key is applied, so only
     * an explicit col value replaces it.
     */
    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    /**
     * Another complete HomeItemDat, so it can carry its own children and links. It is null when
     * absent.
     */
    public HomeItemDat getMerchantBanner() {
        return merchantBanner;
    }

    public void setMerchantBanner(HomeItemDat merchantBanner) {
        this.merchantBanner = merchantBanner;
    }

}
