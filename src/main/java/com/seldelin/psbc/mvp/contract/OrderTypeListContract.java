/*
 * Couples a view that displays a list of OrderList entries with a presenter typed to it, adding
 * nothing.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.OrderList;

import java.util.List;

public interface OrderTypeListContract {

    interface View extends BaseView{
        void showOrderList(List<OrderList> orderList);
    }
    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
