/*
 * The view shows one Adv and is told when it completes. The presenter adds no methods to the base
 * Presenter.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Adv;

public interface AdvContract {
    interface View extends BaseView {
        void showAdv(Adv adv);

        void onAdvComplete();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
