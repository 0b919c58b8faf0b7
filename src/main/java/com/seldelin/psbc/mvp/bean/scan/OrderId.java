/*
 * Exposes one public, mutable order-id string with no accessors.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class OrderId {
    public String orderId;
}
