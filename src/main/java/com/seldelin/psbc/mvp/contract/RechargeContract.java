package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.RechargeBean;

import java.util.List;

public interface RechargeContract {
    interface View extends IView {
        /**
         * The option list and the success notice come through separate callbacks.
         * onRechargeSuccess carries no data.
         */
        void showRechargeList(List<RechargeBean> rechargeList);

        void onRechargeSuccess();
    }

    interface Presenter extends IPresenter<View> {

    }
}
