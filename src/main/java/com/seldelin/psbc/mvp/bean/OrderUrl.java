/*
 * Groups order-list links with their counts: one general order URL, a card order list value, and
 * four count/URL pairs for after-sale, to-delivery, to-pay and to-send orders. All ten fields are
 * Strings that are null until set, and the class only stores them.
 */
package com.seldelin.psbc.mvp.bean;

public class OrderUrl {
    /**
     * Counts are kept as Strings, so showing them as numbers needs parsing, and a null count must
     * be handled before that step.
     */
    private String afterSaleOrderCount;
    /**
     * Each *Url field pairs with the *Count field of the same prefix. The two are set
     * independently, so one may be present without the other.
     */
    private String afterSaleOrderUrl;
    /**
     * cardOrderList has no matching count field, unlike the four pairs.
     */
    private String cardOrderList;
    private String orderUrl;
    private String toDeliveryOrderCount;
    private String toDeliveryOrderUrl;
    private String toPayOrderCount;
    private String toPayOrderUrl;
    private String toSendOrderCount;
    private String toSendOrderUrl;

    public String getAfterSaleOrderCount() {
        return afterSaleOrderCount;
    }

    public String getAfterSaleOrderUrl() {
        return afterSaleOrderUrl;
    }

    public String getCardOrderList() {
        return cardOrderList;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getToDeliveryOrderCount() {
        return toDeliveryOrderCount;
    }

    public String getToDeliveryOrderUrl() {
        return toDeliveryOrderUrl;
    }

    public String getToPayOrderCount() {
        return toPayOrderCount;
    }

    public String getToPayOrderUrl() {
        return toPayOrderUrl;
    }

    public String getToSendOrderCount() {
        return toSendOrderCount;
    }

    public String getToSendOrderUrl() {
        return toSendOrderUrl;
    }

    public void setAfterSaleOrderCount(String afterSaleOrderCount) {
        this.afterSaleOrderCount = afterSaleOrderCount;
    }

    public void setAfterSaleOrderUrl(String afterSaleOrderUrl) {
        this.afterSaleOrderUrl = afterSaleOrderUrl;
    }

    public void setCardOrderList(String cardOrderList) {
        this.cardOrderList = cardOrderList;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setToDeliveryOrderCount(String toDeliveryOrderCount) {
        this.toDeliveryOrderCount = toDeliveryOrderCount;
    }

    public void setToDeliveryOrderUrl(String toDeliveryOrderUrl) {
        this.toDeliveryOrderUrl = toDeliveryOrderUrl;
    }

    public void setToPayOrderCount(String toPayOrderCount) {
        this.toPayOrderCount = toPayOrderCount;
    }

    public void setToPayOrderUrl(String toPayOrderUrl) {
        this.toPayOrderUrl = toPayOrderUrl;
    }

    public void setToSendOrderCount(String toSendOrderCount) {
        this.toSendOrderCount = toSendOrderCount;
    }

    public void setToSendOrderUrl(String toSendOrderUrl) {
        this.toSendOrderUrl = toSendOrderUrl;
    }
}
