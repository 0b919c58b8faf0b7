package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;

public interface IdentityAuthContract {
    interface View extends IView {
        void showIdentity(IdentifyEntity identity);

        void onAuthSubmitted();
    }

    interface Presenter extends IPresenter<View> {
    }
}
