/*
 * The view receives either a NewOrderWechatBean or an AliOrder, with one callback for each. The
 * presenter declares no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;

public interface ChargeContract {
    interface View extends BaseView {
        void showWechatOrder(NewOrderWechatBean newOrderWechatBean);
        void showAliOrder(AliOrder aliOrder);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
