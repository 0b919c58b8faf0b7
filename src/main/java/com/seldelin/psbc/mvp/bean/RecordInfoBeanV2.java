/*
 * Holds one record's amounts, item and merchant details, order fields and a time value, and
 * derives display values from that time. getTime scales the stored value by 1000, and getYearMonth
 * passes the scaled value to DateFormatUtils.long2Str. Both results therefore depend on setTime
 * being given seconds.
 */
package com.seldelin.psbc.mvp.bean;

import com.seldelin.psbc.widget.datepicker.DateFormatUtils;

public class RecordInfoBeanV2 {

    private int amount;
    private String desc;

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public int getItemAmount() {
        return itemAmount;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    // Stored in seconds, returned in milliseconds
    public long getTime() {
        // The 1000L literal forces the multiplication into long arithmetic, so a stored 90 becomes
        // 90000.
        return time*1000L;
    }

    /**
     * Goes through getTime rather than the raw field, so the formatter receives milliseconds. The
     * false argument is passed through unchanged.
     */
    public String getYearMonth(){
        return DateFormatUtils.long2Str(getTime(), false);
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setItemAmount(int itemAmount) {
        this.itemAmount = itemAmount;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private int integralAmount;
    private int itemAmount;
    private int itemId;
    private String itemName;
    private String merchantName;
    private String orderId;
    private int orderType;
    private int otherAmount;
    /**
     * Raw value as passed to setTime. It is read only by getTime, and through it by getYearMonth,
     * after scaling.
     */
    private long time;

}
