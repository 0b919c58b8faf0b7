package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Balance;

public interface IntegralContract {
    interface View extends IView {
        void showIntegralBalance(Balance balance);
    }

    interface Presenter extends IPresenter<View> {
    }
}
