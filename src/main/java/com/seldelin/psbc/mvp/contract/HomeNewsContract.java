package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;

public interface HomeNewsContract {
    interface View extends IView {
        void showNewsInfo(HomeNewsInfo info);
        void onNewsRefreshed();
    }

    interface Presenter extends IPresenter<View> {
    }
}
