package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface MerchantChangPwContract {
    interface View extends IView {
        void onMerchantPasswordChanged();
    }

    interface Presenter extends IPresenter<View> {
    }
}
