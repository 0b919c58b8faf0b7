/*
 * A view that shows travel text wrapped in Str, with a presenter typed to that view.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Str;

public interface TravelContract {
    interface View extends BaseView {
        void showTravelInfo(Str travelStr);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
