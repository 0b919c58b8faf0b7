package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Str;

public interface TravelContract {
    interface View extends IView {
        /**
         * Travel info arrives wrapped in a Str, not as a plain String.
         */
        void showTravelInfo(Str travelStr);
    }

    interface Presenter extends IPresenter<View> {

    }
}
