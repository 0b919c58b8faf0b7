/*
 * Wraps two payment bundles of an order response, an OrderPayInfo and an OrderSaasPayInfo. Either
 * may be null when its key is absent, so callers must check which one is set.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class OrderInfoTemp {
    OrderPayInfo orderPayInfo;
    OrderSaasPayInfo orderSaasPayInfo;

    public OrderPayInfo getOrderPayInfo() {
        return orderPayInfo;
    }

    public OrderSaasPayInfo getOrderSaasPayInfo() {
        return orderSaasPayInfo;
    }

    public void setOrderPayInfo(OrderPayInfo orderPayInfo) {
        this.orderPayInfo = orderPayInfo;
    }

    public void setOrderSaasPayInfo(OrderSaasPayInfo orderSaasPayInfo) {
        this.orderSaasPayInfo = orderSaasPayInfo;
    }
}
