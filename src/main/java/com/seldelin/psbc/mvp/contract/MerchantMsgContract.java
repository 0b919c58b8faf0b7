package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;

public interface MerchantMsgContract {
    interface View extends IView {
        void showMerchantMsgs(LoadByUserBean loadByUserBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
