/*
 * Holds no count field; instances carry no number, only their type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshCartNumber {
    //刷新购物车的数量
}
