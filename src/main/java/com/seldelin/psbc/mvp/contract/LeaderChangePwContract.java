package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface LeaderChangePwContract {
    interface View extends IView {
        void onPasswordChanged();
    }

    interface Presenter extends IPresenter<View> {

    }
}
