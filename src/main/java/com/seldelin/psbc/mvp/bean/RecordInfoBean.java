/*
 * Holds a parsed record list: three int totals plus a list of ListBean entries, each describing
 * one transaction and optionally carrying a nested list of MlistBean lines. Gson fills every field
 * by its own name unless a @SerializedName key overrides it, so renaming an unannotated field
 * changes the JSON key it reads. ListBean implements MultiItemEntity, so adapters of that library
 * that take MultiItemEntity rows call getItemType on each entry to choose a layout. isOpen and
 * itemType live on the same entry objects. ListBean and MlistBean implement Serializable, while
 * the outer RecordInfoBean does not.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RecordInfoBean {

    /**
     * The three totals are plain ints read from the keys amount, cSumAmount and dSumAmount. Gson
     * binds fields, not methods, so the getcSumAmount and getdSumAmount getter spellings have no
     * effect on those keys.
     */
    private int amount;
    private int cSumAmount;
    private int dSumAmount;
    private List<ListBean> list;

    public int getAmount() {
        return amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getcSumAmount() {
        return cSumAmount;
    }

    public int getdSumAmount() {
        return dSumAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setcSumAmount(int cSumAmount) {
        this.cSumAmount = cSumAmount;
    }

    public void setdSumAmount(int dSumAmount) {
        this.dSumAmount = dSumAmount;
    }

    public static class ListBean implements MultiItemEntity, Serializable {
        /**
         * Gson skips static fields, so these constants never come from or go into JSON. Neither
         * value equals the default itemType of 1, and getYear simply returns year, which is 10.
         */
        public static final int year = 10;
        public static final int goods = 11;
        /**
         * 交易类型
         */
        private String transType;

        /**
         * 交易描述
         */
        private String transDesc;

        /**
         * 交易金额
         */
        private int amount;

        /**
         * 交易月份
         */
        private String showMonth;

        /**
         * 交易日期
         */
        private String tranDate;

        /**
         * 订单号
         */
        private String orderNumber;

        /**
         * 交易记录创建时间
         */
        @SerializedName("txTime")
        private long createTime;
        private String serialNumber;

        /**
         * 跳转链接
         */
        private String url;

        /**
         * 终端号码
         */
        private String terminalNumber;

        private String merchantNumber;
        private String merchantName;

        private String desc;

        /**
         * type and tradeType are separate ints read from the keys type and tradeType. getItemType
         * consults neither of them and returns only itemType.
         */
        private int type;

        /**
         * This list binds to the JSON key items, the field name. The accessors getItemList and
         * setItemList do not change that, so a payload keyed itemList would leave this field null.
         */
        private List<MlistBean> items;

        public static int getYear() {
            return year;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<MlistBean> getItemList() {
            return items;
        }

        public void setItemList(List<MlistBean> tranDetailList) {
            this.items = tranDetailList;
        }


        private int tradeType;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        //分类是否展开 默认为false
        private boolean isOpen = false;

        /**
         * Gson binds the isOpen field to the key isOpen as well, so a payload carrying that key
         * would override the false default; otherwise only setOpen changes it.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * The default of 1 survives parsing because ListBean has an implicit no-arg constructor,
         * which Gson runs, so field initialisers take effect. A JSON key itemType would replace
         * the value, and getItemType hands whatever is stored to the adapter.
         */
        private int itemType = 1;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTransType() {
            return transType;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public String getTransDesc() {
            return transDesc;
        }

        public void setTransDesc(String transDesc) {
            this.transDesc = transDesc;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getShowMonth() {
            return showMonth;
        }

        public void setShowMonth(String showMonth) {
            this.showMonth = showMonth;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTranDate() {
            return tranDate;
        }

        public void setTranDate(String tranDate) {
            this.tranDate = tranDate;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getTerminalNumber() {
            return terminalNumber;
        }

        public void setTerminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }

        public void setMerchantNumber(String merchantNumber) {
            this.merchantNumber = merchantNumber;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * One line inside a transaction, reached through ListBean's items list; like ListBean, it
         * implements Serializable.
         */
        public static class MlistBean implements Serializable {

            private String itemName;
            private int itemId;
            private int amount;
            private String showName;
            private String accountFundingName;  //资金账户名称
            /**
             * itemList is typed Object, so Gson fills it with whatever shape the JSON holds: a Map
             * for an object, a List for an array, a String, a Double for any number, a Boolean, or
             * null.
             */
            private Object itemList;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getAccountFundingName() {
                return accountFundingName;
            }

            public void setAccountFundingName(String accountFundingName) {
                this.accountFundingName = accountFundingName;
            }

            public Object getItemList() {
                return itemList;
            }

            public void setItemList(Object itemList) {
                this.itemList = itemList;
            }
        }
    }
}
