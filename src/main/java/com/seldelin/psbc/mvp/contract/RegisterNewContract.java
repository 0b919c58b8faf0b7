package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface RegisterNewContract {
    /**
     * Declares no callbacks, so the presenter can use only what BaseView provides.
     */
    interface View extends BaseView {

    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
