package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.GivePoints;

public interface HomeAdContract {
    interface View extends IView {
        void showHomeAd(Adv info);

        void showGivePoints(GivePoints givePoints);
    }

    interface Presenter extends IPresenter<View> {
    }
}
