package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface MerchantInfoConfirmContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
