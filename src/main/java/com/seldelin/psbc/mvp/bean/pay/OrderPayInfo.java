/*
 * Pairs the list of orders being paid with one PayInfo holding the amounts, funding types and
 * red-bag items. Both are Serializable so the bundle serializes as a whole, and each field is null
 * until set.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.io.Serializable;
import java.util.List;

/**
 * 支付的实体 包含订单列表与支付信息
 */
public class OrderPayInfo implements Serializable {
    private List<Order> orderInfo;
    private PayInfo payInfo;

    public List<Order> getOrderInfo() {
        return orderInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }


    public void setOrderInfo(List<Order> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
