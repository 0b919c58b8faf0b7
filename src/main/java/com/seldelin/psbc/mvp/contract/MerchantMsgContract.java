/*
 * The view shows merchant messages as one LoadByUserBean, the same type CaptureContract's
 * showUserLoad receives. The presenter is empty.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;

public interface MerchantMsgContract {
    interface View extends BaseView {
        void showMerchantMsgs(LoadByUserBean loadByUserBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
