package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;

import java.util.List;

public interface HomeItemNewsContract {
    interface View extends IView {
        void showNewsItems(List<HomeNewsItem> newsItems);

        void onNewsEmpty();
    }

    interface Presenter extends IPresenter<View> {
    }
}
