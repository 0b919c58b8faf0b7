/*
 * The view is told when the manager list refreshes and shows a ManagerBean. The presenter declares
 * no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.ManagerBean;

public interface MerchantManagerContract {
    interface View extends BaseView {
        void onManagerListRefreshed();

        void showManagerBean(ManagerBean managerBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
