package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface LeaderLostPwdNextContract {
    interface View extends IView {
        void onLostPwdReset();
    }

    interface Presenter extends IPresenter<View> {
    }
}
