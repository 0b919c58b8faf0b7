/*
 * Represents one payment order as received: an int amount, merchant and terminal identifiers,
 * order and serial numbers, a description, channel and type codes, a user id, and creation and
 * expiration times. Every field is a primitive or a string with plain accessors, so absent numeric
 * keys read 0. It is Serializable so lists of orders can travel inside OrderPayInfo and
 * OrderSaasPayInfo.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.io.Serializable;

/**
 * 支付订单的实体
 */
public class Order implements Serializable {
    /**
     * A whole-number int with no unit fixed here. Summing many orders in an int wraps negative
     * past 2147483647.
     */
    private int amount;
    private int channelId;
    /**
     * createTime and expirationTime are longs whose unit is not fixed here; an absent value reads
     * 0.
     */
    private long createTime;
    private String description;
    private long expirationTime;
    private String merchantName;
    private String merchantNo;
    private String orderNumber;
    /**
     * Keeps the snake_case name, so with Gson's default naming the JSON key is order_type, unlike
     * the camelCase keys of the other fields. The accessors follow it as getOrder_type and
     * setOrder_type.
     */
    private int order_type;
    /**
     * A single string here, whereas HeXinPayOrder keeps a list of serial numbers.
     */
    private String serialNumber;
    private String terminalNo;
    private int userId;

    public int getAmount() {
        return amount;
    }

    public int getChannelId() {
        return channelId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public int getUserId() {
        return userId;
    }


    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
