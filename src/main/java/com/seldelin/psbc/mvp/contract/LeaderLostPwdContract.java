package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface LeaderLostPwdContract {
    interface View extends IView {
        void onLostPwdSent();
    }

    interface Presenter extends IPresenter<View> {
    }
}
