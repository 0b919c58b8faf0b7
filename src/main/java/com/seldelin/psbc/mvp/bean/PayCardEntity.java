/*
 * Pairs a binding URL string with a list of PayCard entries. Both are stored as given, and PayCard
 * also implements Serializable.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class PayCardEntity implements Serializable {

    private String ycBindingUrl;
    private List<PayCard> bankList;



    public List<PayCard> getBankList() {
        return bankList;
    }

    public String getYcBindingUrl() {
        return ycBindingUrl;
    }

    public void setBankList(List<PayCard> bankList) {
        this.bankList = bankList;
    }

    public void setYcBindingUrl(String ycBindingUrl) {
        this.ycBindingUrl = ycBindingUrl;
    }

}
