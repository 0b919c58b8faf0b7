/*
 * The view shows a single ReadOneBean for the message being read. The presenter declares no
 * methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.ReadOneBean;

public interface MerchantMsgReadContract {
    interface View extends BaseView {
        void showReadMessage(ReadOneBean readOneBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
