package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface UpdateUserContract {
    interface View extends IView {
        /**
         * Success and failure are separate callbacks, and neither carries data.
         */
        void onUserUpdated();
        void onUserUpdateError();
    }

    interface Presenter extends IPresenter<View> {

    }
}
