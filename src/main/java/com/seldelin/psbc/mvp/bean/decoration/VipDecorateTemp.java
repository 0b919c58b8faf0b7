/*
 * Wraps a PlatFormVipDetails with a message text, a price and a price type, both ints that default
 * to zero when absent. Accessors only store and return, and nothing here relates price to the
 * prices inside the nested details.
 */
package com.seldelin.psbc.mvp.bean.decoration;

public class VipDecorateTemp {

    private String msgText;
    private PlatFormVipDetails platformVipDetails;
    private int price;
    private int priceType;

    public String getMsgText() {
        return msgText;
    }

    public PlatFormVipDetails getPlatformVipDetails() {
        return platformVipDetails;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setPlatformVipDetails(PlatFormVipDetails platformVipDetails) {
        this.platformVipDetails = platformVipDetails;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
