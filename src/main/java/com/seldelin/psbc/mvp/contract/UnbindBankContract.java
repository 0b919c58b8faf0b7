/*
 * A view that receives the UnBindBankInfo result of an unbind request, with a presenter that adds
 * no methods.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.UnBindBankInfo;

public interface UnbindBankContract {
    interface View extends BaseView {
        void showUnbindResult(UnBindBankInfo unbindBankInfo);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
