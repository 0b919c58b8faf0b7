package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface RegisterNewContract {
    /**
     * Declares no callbacks, so the presenter can use only what IView provides.
     */
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
