/*
 * Models the pay-code page decoration: an outer record with id, name, visibility and a PageConfig,
 * which holds page styling, tip texts, a customer link and a list of PayConfigItem entries. Many
 * getters replace null with a default text, an empty string or a fresh object, so callers can read
 * them without null checks. Others, such as getTipsColor, getVipTips, getAdImg, getPayNotice,
 * getCustomerLink and getPayConfigList, pass null through. Two field-level Gson adapters turn an
 * empty JSON array, sent where an object is expected, into an empty instance. PayConfigItem
 * classifies entries by comparing paySetType case-insensitively against fixed strings.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class PayCode {

    private String id;
    private String name;
    private boolean visible;
    /**
     * Qualified with the outer class name though it is nested here; getConfig never returns null
     * for it.
     */
    private PayCode.PageConfig config;

    /**
     * Gson fills these fields by name; the defaults live only in the getters, so the stored
     * fields, and any serialized copy, keep their nulls.
     */
    public static class PageConfig {

        private String blackWhiteId;
        private String bgColor;
        private String bgImg;
        private String pageTitle;
        private String tipsColor;
        private String supportTips;
        private String collectionTips;
        private String vipTips;
        private String logo;
        private String vipLogo;
        private String adImg;
        private boolean showPaymentMethods;
        @JsonAdapter(CustomerLinkAdapter.class)
        private CustomerLink customerLink;
        private String payNotice;
        private List<PayConfigItem> payConfigList;

        public static class CustomerLink {

            private int linkType;
            private int type;
            /**
             * Accepts either url or value as the JSON key when reading, and serialization writes
             * url.
             */
            @SerializedName(value = "url", alternate = "value")
            private String url;
            private String name;
            private String uniPath;

            private String collectType;

            public String getCollectType() {
                return collectType;
            }

            public void setCollectType(String collectType) {
                this.collectType = collectType;
            }

            public int getLinkType() {
                return linkType;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getUniPath() {
                return uniPath;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUniPath(String uniPath) {
                this.uniPath = uniPath;
            }
        }

        /**
         * When the JSON is an empty array, this returns an empty CustomerLink
         * without parsing. Otherwise it parses with a new Gson. The adapter sits on the field, not
         * the class, so that inner parse does not re-enter here. The context is unused, so
         * adapters registered on the calling Gson do not apply.
         */
        public static class CustomerLinkAdapter implements JsonDeserializer<CustomerLink> {
            @Override
            public CustomerLink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Only an empty array is special-cased; a non-empty array reaches fromJson below,
                // which expects an object.
                if (json.isJsonArray() && json.getAsJsonArray().isEmpty()) {
                    return new CustomerLink();
                }
                return new Gson().fromJson(json, CustomerLink.class);
            }
        }

        public String getBlackWhiteId() {
            return blackWhiteId;
        }

        public String getBgColor() {
            // Falls back to a fixed hex color string only for null; an empty string from the JSON
            // is returned as is. The same null-only rule holds for the other defaulted getters.
            return bgColor == null ? "#EBA64F" : bgColor;
        }

        public String getBgImg() {
            return bgImg == null ? "" : bgImg;
        }

        public String getPageTitle() {
            // Default title text applies only for null, so an empty title in the JSON stays blank.
            return pageTitle == null ? "付款" : pageTitle;
        }

        public String getTipsColor() {
            return tipsColor;
        }

        public String getSupportTips() {
            return supportTips == null ? "示例付款服务由示例企业提供技术支持" : supportTips;
        }

        public String getCollectionTips() {
            // The Java literal escapes the backslash, so the default holds a backslash followed by
            // n rather than a newline, and any line break depends on how the text is shown.
            return collectionTips == null ? "线下商户付款时\\n请告知收银员使用示例付收款" : collectionTips;
        }

        public String getVipTips() {
            return vipTips;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getVipLogo() {
            return vipLogo == null ? "" : vipLogo;
        }

        public String getAdImg() {
            return adImg;
        }

        public boolean isShowPaymentMethods() {
            // Primitive, so a missing key reads false.
            return showPaymentMethods;
        }

        public CustomerLink getCustomerLink() {
            // Null when the key is absent, since the adapter only handles values that are present.
            return customerLink;
        }

        public String getPayNotice() {
            return payNotice;
        }

        public void setBlackWhiteId(String blackWhiteId) {
            this.blackWhiteId = blackWhiteId;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setTipsColor(String tipsColor) {
            this.tipsColor = tipsColor;
        }

        public void setSupportTips(String supportTips) {
            this.supportTips = supportTips;
        }

        public void setCollectionTips(String collectionTips) {
            this.collectionTips = collectionTips;
        }

        public void setVipTips(String vipTips) {
            this.vipTips = vipTips;
        }

        public void setVipLogo(String vipLogo) {
            this.vipLogo = vipLogo;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public void setShowPaymentMethods(boolean showPaymentMethods) {
            this.showPaymentMethods = showPaymentMethods;
        }

        public void setCustomerLink(CustomerLink customerLink) {
            this.customerLink = customerLink;
        }

        public void setPayNotice(String payNotice) {
            this.payNotice = payNotice;
        }

        public List<PayConfigItem> getPayConfigList() {
            // May be null; no default list is substituted.
            return payConfigList;
        }

        public void setPayConfigList(List<PayConfigItem> payConfigList) {
            this.payConfigList = payConfigList;
        }
    }

    /**
     * One payment option on the page, created by Gson, by the four-argument constructor or by
     * createMoreItem.
     */
    public static class PayConfigItem implements Serializable {

        public PayConfigItem() {
        }

        private String paySetType;
        private String payName;
        private String payIcon;
        /**
         * Field-level adapter, so only this field gets the empty-array handling, not every
         * UserCenter.Link.
         */
        @JsonAdapter(LinkAdapter.class)
        private UserCenter.Link payLink;

        /**
         * Mirrors CustomerLinkAdapter: an empty JSON array gives a new empty Link, and anything
         * else is parsed by a fresh Gson that ignores adapters registered on the calling Gson.
         */
        public static class LinkAdapter implements JsonDeserializer<UserCenter.Link> {
            @Override
            public UserCenter.Link deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                if (json.isJsonArray() && json.getAsJsonArray().isEmpty()) {
                    return new UserCenter.Link();
                }
                return new Gson().fromJson(json, UserCenter.Link.class);
            }
        }

        /**
         * Builds a synthetic entry with paySetType more, a fixed display name and the isMore flag
         * set. Icon and link stay null, so getPayIcon returns an empty string and getPayLink
         * returns null.
         */
        public static PayConfigItem createMoreItem() {
            PayConfigItem item = new PayConfigItem();
            item.setPaySetType("more");
            item.setPayName("更多");
            item.setMore(true);
            return item;
        }

        public PayConfigItem(String paySetType, String payName, String payIcon, UserCenter.Link payLink) {
            this.paySetType = paySetType;
            this.payName = payName;
            this.payIcon = payIcon;
            this.payLink = payLink;
        }

        public String getPaySetType() {
            // Null becomes an empty string here, but the type checks below read the raw field, not
            // this getter.
            return paySetType == null ? "" : paySetType;
        }

        public void setPaySetType(String paySetType) {
            this.paySetType = paySetType;
        }

        public String getPayName() {
            return payName == null ? "" : payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayIcon() {
            return payIcon == null ? "" : payIcon;
        }

        public void setPayIcon(String payIcon) {
            this.payIcon = payIcon;
        }

        public UserCenter.Link getPayLink() {
            return payLink;
        }

        public void setPayLink(UserCenter.Link payLink) {
            this.payLink = payLink;
        }

        private boolean isMore;

        public boolean isMore() {
            // True when the flag is set or the type is more in any letter case, so a deserialized
            // entry with type MORE counts even if isMore was never set. A null type is handled
            // because equalsIgnoreCase on the literal returns false for null.
            return isMore || "more".equalsIgnoreCase(paySetType);
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        /**
         * Like the checks below, compares the raw field case-insensitively, so a null type gives
         * false.
         */
        public boolean isWalmart() {
            return "walmart".equalsIgnoreCase(paySetType);
        }

        public boolean isWatsons() {
            return "watsons".equalsIgnoreCase(paySetType);
        }

        public boolean isDrf() {
            return "drf".equalsIgnoreCase(paySetType);
        }

        //银行
        public boolean isYh() {
            return "yh".equalsIgnoreCase(paySetType);
        }

    }

    public String getId() {
        // Null id becomes an empty string; getName follows the same rule.
        return id == null ? "" : id;
    }

    public boolean isVisible() {
        return visible;
    }

    public PageConfig getConfig() {
        // When unset, returns a new empty PageConfig on each call without storing it, so changes
        // made through that object are lost.
        return config == null ? new PageConfig() : config;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setConfig(PageConfig config) {
        this.config = config;
    }

    public void setName(String name) {
        this.name = name;
    }
}
