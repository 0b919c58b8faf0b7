/*
 * Loads one page of news for a HomeNewsType. The view either shows the items or gets onNewsEmpty,
 * and no argument says which page came back empty.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.bean.HomeNewsType;
import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;

import java.util.List;

public interface HomeItemNewsContract {
    interface View extends BaseView {
        void showNewsItems(List<HomeNewsItem> newsItems);

        void onNewsEmpty();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadItems(HomeNewsType type, int page, int pageSize);
    }
}
