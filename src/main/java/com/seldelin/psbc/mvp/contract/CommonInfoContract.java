package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;

public interface CommonInfoContract {
    interface View extends IView {
        void showCommonInfo(boolean isEdit, CommonInfo commonInfo);
    }

    interface Presenter extends IPresenter<View> {
    }
}
