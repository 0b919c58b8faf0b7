/*
 * Carries the request for a payment: a funding type, several lists of item selections with amounts
 * and product set codes, a payment password, serial numbers and a nested block of further options.
 * Every member is a plain field behind a getter and setter with no checks or defaults beyond
 * Java's, so lists are stored and returned by reference and any reference field may be null. The
 * list of PayRpItemsPlus entries can be reached under two property names, payRpItemPlus and
 * rpItems, which read and write the same field. The nested classes are the element types of the
 * lists and the type of otherPayParam.
 */
package com.seldelin.psbc.mvp.bean.pay.newpay;

import java.io.Serializable;
import java.util.List;

public class NewQuestCommonPayParam implements Serializable {
    private String accountFundingType;
    private List<GeneralItem> generalItems;
    /**
     * Kept apart from payItemInfos even though both hold PayItemInfos; setting one leaves the
     * other unchanged.
     */
    private List<PayItemInfos> items;
    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike the Integer amounts
     * in the nested classes.
     */
    private int otherAmount;
    private OtherPayParam otherPayParam;
    private List<PayItemInfos> payItemInfos;
    /**
     * Stored and returned exactly as given; no encoding or clearing happens in this class.
     */
    private String payPassword;
    private List<PayRpItemsPlus> payRpItemPlus;
    private List<String> serialNumber;

    public String getAccountFundingType() {
        return accountFundingType;
    }

    public List<GeneralItem> getGeneralItems() {
        return generalItems;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    public OtherPayParam getOtherPayParam() {
        return otherPayParam;
    }

    public List<PayItemInfos> getPayItemInfos() {
        return payItemInfos;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public List<PayRpItemsPlus> getPayRpItemPlus() {
        return payRpItemPlus;
    }

    /**
     * Alias of getPayRpItemPlus that returns the same list, so a mapper working from accessors
     * sees both a payRpItemPlus and an rpItems property backed by one field.
     */
    public List<PayRpItemsPlus> getRpItems() {
        return payRpItemPlus;
    }

    public List<String> getSerialNumber() {
        return serialNumber;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public void setGeneralItems(List<GeneralItem> generalItems) {
        this.generalItems = generalItems;
    }

    public List<PayItemInfos> getItems() {
        return items;
    }

    public void setItems(List<PayItemInfos> items) {
        this.items = items;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setOtherPayParam(OtherPayParam otherPayParam) {
        this.otherPayParam = otherPayParam;
    }

    public void setPayItemInfos(List<PayItemInfos> payItemInfos) {
        this.payItemInfos = payItemInfos;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayRpItemPlus(List<PayRpItemsPlus> payRpItemPlus) {
        this.payRpItemPlus = payRpItemPlus;
    }

    /**
     * Alias of setPayRpItemPlus; whichever of the two setters runs last decides the stored list.
     */
    public void setRpItems(List<PayRpItemsPlus> payRpItemPlus) {
        this.payRpItemPlus = payRpItemPlus;
    }

    public void setSerialNumber(List<String> serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Options carried in otherPayParam. method and payType are Integer and can be null, while
     * quickPayId is a primitive int that reads as 0 when unset.
     */
    public static class OtherPayParam implements Serializable {
        private String appId;
        private Integer method;
        private String openid;
        private Integer payType;
        private int quickPayId;
        private String returnUrl;

        public String getAppId() {
            return this.appId;
        }

        public Integer getMethod() {
            return this.method;
        }

        public String getOpenid() {
            return this.openid;
        }

        public Integer getPayType() {
            return this.payType;
        }

        public int getQuickPayId() {
            return this.quickPayId;
        }

        public String getReturnUrl() {
            return this.returnUrl;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMethod(Integer method) {
            this.method = method;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public void setQuickPayId(int quickPayId) {
            this.quickPayId = quickPayId;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }
    }

    /**
     * Element of generalItems: an amount for one item id under a product set code. All three
     * fields are boxed or reference types, so each may be null.
     */
    public static class GeneralItem implements Serializable {
        private Integer amount;
        private Integer itemId;
        private String productSetCode;

        public Integer getAmount() {
            return this.amount;
        }

        public Integer getItemId() {
            return this.itemId;
        }

        public String getProductSetCode() {
            return this.productSetCode;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public void setProductSetCode(String productSetCode) {
            this.productSetCode = productSetCode;
        }
    }

    /**
     * Element of payRpItemPlus. It has the same shape as GeneralItem, with rp-prefixed names for
     * the amount and the id.
     */
    public static class PayRpItemsPlus {
        private String productSetCode;
        private Integer rpItemAmount;
        private Integer rpItemId;

        public String getProductSetCode() {
            return this.productSetCode;
        }

        public Integer getRpItemAmount() {
            return this.rpItemAmount;
        }

        public Integer getRpItemId() {
            return this.rpItemId;
        }

        public void setProductSetCode(String productSetCode) {
            this.productSetCode = productSetCode;
        }

        public void setRpItemAmount(Integer rpItemAmount) {
            this.rpItemAmount = rpItemAmount;
        }

        public void setRpItemId(Integer rpItemId) {
            this.rpItemId = rpItemId;
        }
    }

    /**
     * Element type of both items and payItemInfos. It has the same three fields as GeneralItem but
     * is a distinct class, so moving values between the two kinds of list means copying them field
     * by field.
     */
    public static class PayItemInfos {
        private Integer amount;
        private Integer itemId;
        private String productSetCode;

        public Integer getAmount() {
            return this.amount;
        }

        public Integer getItemId() {
            return this.itemId;
        }

        public String getProductSetCode() {
            return this.productSetCode;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public void setProductSetCode(String productSetCode) {
            this.productSetCode = productSetCode;
        }
    }
}
