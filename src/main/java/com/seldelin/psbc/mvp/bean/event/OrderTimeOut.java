/*
 * Stateless class whose instances differ only by object identity.
 */
package com.seldelin.psbc.mvp.bean.event;

public class OrderTimeOut {

    // 订单超时
}
