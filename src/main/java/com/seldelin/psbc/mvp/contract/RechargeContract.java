/*
 * A view that lists RechargeBean items and is told when a recharge succeeds, with a presenter
 * typed to that view.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.RechargeBean;

import java.util.List;

public interface RechargeContract {
    interface View extends BaseView {
        void showRechargeList(List<RechargeBean> rechargeList);

        void onRechargeSuccess();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
