package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.CardBalance;

public interface BindCardContract {
    interface View extends IView {

        void showBindCardBalance(CardBalance cardBalance);
        void showUnbindCardBalance(CardBalance cardBalance);

    }

    interface Presenter extends IPresenter<View> {
    }
}
