/*
 * Data holder for one bill or transaction. It covers amounts, merchant and terminal identifiers,
 * order and serial numbers, the pay method, date and time strings plus a numeric timestamp, a URL,
 * and a list of ItemsDTO line items. Each field is only stored and returned through its getter and
 * setter; no value is checked or derived here.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class BillDetail {
    /**
     * amount is a nullable Integer, while rpAmount is a primitive int that reads 0 when unset, so
     * callers must null-check amount before unboxing it.
     */
    private Integer amount;
    private String desc;
    /**
     * The items list is stored and returned as the same object, so changes made through getItems
     * show in this bill.
     */
    private List<ItemsDTO> items;
    private String merchantName;
    private String merchantNumber;
    private String orderNumber;
    private int orderType;
    private String otherSerialNumber;
    private String payName;
    /**
     * orderType and payType are plain int codes; this class defines no named values and checks no
     * range for them.
     */
    private int payType;
    private int rpAmount;
    private String serialNumber;
    private String terminalNumber;
    /**
     * tranDate and tranTime are separate strings kept apart from txTime; nothing here keeps the
     * three consistent.
     */
    private String tranDate;
    private String tranTime;
    private String transDesc;
    private String transType;
    /**
     * A long holds values past Integer.MAX_VALUE (2,147,483,647), which an int field could not.
     */
    private long txTime;
    private String url;

    /**
     * Static nested type, so an ItemsDTO can be created without a BillDetail instance; each one
     * holds a line item's amount, company, item name and display name.
     */
    public static class ItemsDTO {
        /**
         * amount, companyId and itemId are Integer, so each can be null, and unboxing a null one
         * throws NullPointerException.
         */
        private Integer amount;
        /**
         * accountFundingName has no accessor, so outside this class only reflection can reach it.
         */
        private String accountFundingName;

        private String companyName;

        private String itemName;
        private String showName;


        private Integer companyId;

        private Integer itemId;


        public Integer getAmount() {
            return this.amount;
        }

        public Integer getCompanyId() {
            return this.companyId;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public Integer getItemId() {
            return this.itemId;
        }

        public String getItemName() {
            return this.itemName;
        }

        public String getShowName() {
            return this.showName;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }

    public Integer getAmount() {
        return this.amount;
    }

    public String getDesc() {
        return this.desc;
    }

    public List<ItemsDTO> getItems() {
        return this.items;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getMerchantNumber() {
        return this.merchantNumber;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getOtherSerialNumber() {
        return this.otherSerialNumber;
    }

    public String getPayName() {
        return this.payName;
    }

    public int getPayType() {
        return this.payType;
    }

    public int getRpAmount() {
        return this.rpAmount;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getTerminalNumber() {
        return this.terminalNumber;
    }

    public String getTranDate() {
        return this.tranDate;
    }

    public String getTranTime() {
        return this.tranTime;
    }

    public String getTransDesc() {
        return this.transDesc;
    }

    public String getTransType() {
        return this.transType;
    }

    public long getTxTime() {
        return this.txTime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOtherSerialNumber(String otherSerialNumber) {
        this.otherSerialNumber = otherSerialNumber;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRpAmount(int rpAmount) {
        this.rpAmount = rpAmount;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public void setTransDesc(String transDesc) {
        this.transDesc = transDesc;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setTxTime(long txTime) {
        this.txTime = txTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
