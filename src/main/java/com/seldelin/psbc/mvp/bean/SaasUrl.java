/*
 * Holds a flat set of string settings, most of them named as URLs or pages, which Gson fills from
 * a JSON object. Fields without an annotation read the key equal to their own name. Five fields
 * use @SerializedName because their keys contain hyphens, which Java identifiers cannot. Each
 * field stays null when its key is absent, and the class does no checking or joining, so callers
 * receive the raw string.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class SaasUrl {

    /**
     * gateway and cardOrderList map to keys of the same names, so renaming either field changes
     * the key Gson looks for.
     */
    private String gateway;
    private String cardOrderList;

    private String h5Cart;
    private String h5UserOrder;
    private String h5AfterSale;
    /**
     * The key h5-rights-detail cannot be a Java name, so the annotation binds it to
     * h5RightsDetail. Gson also writes that hyphenated key back when serializing.
     */
    @SerializedName("h5-rights-detail")
    private String h5RightsDetail;
    @SerializedName("h5-rights-list")
    private String h5RightsList;
    /**
     * The field name travelUrl differs from its key h5-travel-my, so search by the key, not the
     * name, when tracing where this value comes from.
     */
    @SerializedName("h5-travel-my")
    private String travelUrl;
    private String h5GoodsDetail;
    /**
     * benefitUrl is likewise read from the hyphenated key h5-benefit-url.
     */
    @SerializedName("h5-benefit-url")
    private String benefitUrl;
    private String h5PersonalAddress;
    private String h5Search;
    /**
     * serviceUnifyUrl is read from service-unify-url. Renaming this field is safe for parsing only
     * while the annotation stays on it.
     */
    @SerializedName("service-unify-url")
    private String serviceUnifyUrl;
    private String h5Saas;
    private String userDelAccount;

    public String getBenefitUrl() {
        return benefitUrl;
    }

    public String getCardOrderList() {
        return cardOrderList;
    }

    public String getGateway() {
        return gateway;
    }

    public String getH5AfterSale() {
        return h5AfterSale;
    }

    public String getH5Cart() {
        return h5Cart;
    }

    public String getH5GoodsDetail() {
        return h5GoodsDetail;
    }

    public String getH5PersonalAddress() {
        return h5PersonalAddress;
    }

    public String getH5RightsDetail() {
        return h5RightsDetail;
    }

    public String getH5RightsList() {
        return h5RightsList;
    }

    public String getH5Saas() {
        return h5Saas;
    }

    public String getH5Search() {
        return h5Search;
    }

    public String getH5UserOrder() {
        return h5UserOrder;
    }

    public String getServiceUnifyUrl() {
        return serviceUnifyUrl;
    }

    public String getTravelUrl() {
        return travelUrl;
    }

    public String getUserDelAccount() {
        return userDelAccount;
    }

    public void setBenefitUrl(String benefitUrl) {
        this.benefitUrl = benefitUrl;
    }

    public void setCardOrderList(String cardOrderList) {
        this.cardOrderList = cardOrderList;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setH5AfterSale(String h5AfterSale) {
        this.h5AfterSale = h5AfterSale;
    }

    public void setH5Cart(String h5Cart) {
        this.h5Cart = h5Cart;
    }

    public void setH5GoodsDetail(String h5GoodsDetail) {
        this.h5GoodsDetail = h5GoodsDetail;
    }

    public void setH5PersonalAddress(String h5PersonalAddress) {
        this.h5PersonalAddress = h5PersonalAddress;
    }

    public void setH5RightsDetail(String h5RightsDetail) {
        this.h5RightsDetail = h5RightsDetail;
    }

    public void setH5RightsList(String h5RightsList) {
        this.h5RightsList = h5RightsList;
    }

    public void setH5Saas(String h5Saas) {
        this.h5Saas = h5Saas;
    }

    public void setH5Search(String h5Search) {
        this.h5Search = h5Search;
    }

    public void setH5UserOrder(String h5UserOrder) {
        this.h5UserOrder = h5UserOrder;
    }

    public void setServiceUnifyUrl(String serviceUnifyUrl) {
        this.serviceUnifyUrl = serviceUnifyUrl;
    }

    public void setTravelUrl(String travelUrl) {
        this.travelUrl = travelUrl;
    }

    public void setUserDelAccount(String userDelAccount) {
        this.userDelAccount = userDelAccount;
    }
}
