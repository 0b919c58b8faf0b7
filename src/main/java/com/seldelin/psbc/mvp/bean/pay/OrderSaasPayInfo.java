/*
 * Same shape as OrderPayInfo, a list of orders plus payment details, but the details are a
 * PaySaasInfo instead of a PayInfo. Code handling both bundles must therefore branch on which one
 * is present.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.io.Serializable;
import java.util.List;

public class OrderSaasPayInfo implements Serializable {

    private List<Order> orderInfo;

    private PaySaasInfo paySaasInfo;

    public List<Order> getOrderInfo() {
        return orderInfo;
    }

    public PaySaasInfo getPaySaasInfo() {
        return paySaasInfo;
    }

    public void setOrderInfo(List<Order> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPaySaasInfo(PaySaasInfo paySaasInfo) {
        this.paySaasInfo = paySaasInfo;
    }
}
