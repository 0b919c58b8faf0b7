/*
 * Holds an order handed to a payment step: an amount, an order number, a description, serial
 * numbers, two URLs and an isNew flag. Gson annotations map the JSON keys money, order or
 * orderNumber, and orderInfo onto these fields. All other fields use Gson's default naming.
 */
package com.seldelin.psbc.mvp.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeXinPayOrder implements Serializable {
    private String backUrl;
    /**
     * With Gson's default naming the JSON key for this field is isNew; the accessors are isNew()
     * and setNew().
     */
    private boolean isNew;
    /**
     * money is a float, so decimal amounts are not exact: 0.1f widened to double reads
     * 0.10000000149011612.
     */
    @SerializedName("money")
    float money;
    /**
     * Gson reads the key order, or the alternate orderNumber. If both appear, the one read last
     * wins, and serialization always writes order.
     */
    @SerializedName(alternate = "orderNumber", value = "order")
    String orderNumber;
    private List<String> serialNumber;
    /**
     * The JSON key orderInfo lands in summary, so a key named summary is ignored.
     */
    @SerializedName("orderInfo")
    String summary;// 说明
    private String uniAppUrl;

    public String getBackUrl() {
        return backUrl;
    }

    public float getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<String> getSerialNumber() {
        return serialNumber;
    }

    public String getSummary() {
        return summary;
    }

    public String getUniAppUrl() {
        return uniAppUrl;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSerialNumber(List<String> serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUniAppUrl(String uniAppUrl) {
        this.uniAppUrl = uniAppUrl;
    }
}
