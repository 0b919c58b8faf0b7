package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface PayReverseContract {
    /**
     * Reversal outcome: success carries no data, and failure carries only a message string.
     */
    interface View extends IView {
        void onReverseSuccess();

        void onReverseError(String msg);
    }

    interface Presenter extends IPresenter<View> {

    }
}
