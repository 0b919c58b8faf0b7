/*
 * loadHomeAd takes no arguments. The view has separate callbacks for the home Adv and for a
 * GivePoints result.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.GivePoints;

public interface HomeAdContract {
    interface View extends BaseView {
        void showHomeAd(Adv info);

        void showGivePoints(GivePoints givePoints);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadHomeAd();
    }
}
