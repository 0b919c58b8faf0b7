package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.UnBindBankInfo;

public interface UnbindBankContract {
    interface View extends IView {
        /**
         * Single callback: the unbind result is passed as UnBindBankInfo.
         */
        void showUnbindResult(UnBindBankInfo unbindBankInfo);
    }

    interface Presenter extends IPresenter<View> {

    }
}
