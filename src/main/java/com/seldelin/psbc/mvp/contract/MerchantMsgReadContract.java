package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.ReadOneBean;

public interface MerchantMsgReadContract {
    interface View extends IView {
        void showReadMessage(ReadOneBean readOneBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
