package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Adv;

public interface AdvContract {
    interface View extends IView {
        void showAdv(Adv adv);

        void onAdvComplete();
    }

    interface Presenter extends IPresenter<View> {
    }
}
