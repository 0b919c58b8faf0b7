/*
 * Fieldless type that carries no identifier for any pay item.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshSelectPayItemEvent {
    //刷新选择的付款方式
}
