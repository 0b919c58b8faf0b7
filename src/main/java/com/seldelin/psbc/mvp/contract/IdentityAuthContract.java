/*
 * The view shows an IdentifyEntity and is told when an auth submission completes. The presenter
 * declares no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;

public interface IdentityAuthContract {
    interface View extends BaseView {
        void showIdentity(IdentifyEntity identity);

        void onAuthSubmitted();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
