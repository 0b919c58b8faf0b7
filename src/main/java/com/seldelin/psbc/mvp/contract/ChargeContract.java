package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;

public interface ChargeContract {
    interface View extends IView {
        void showWechatOrder(NewOrderWechatBean newOrderWechatBean);
        void showAliOrder(AliOrder aliOrder);
    }

    interface Presenter extends IPresenter<View> {
    }
}
