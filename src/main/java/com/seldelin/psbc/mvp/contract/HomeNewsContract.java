/*
 * loadNews takes no arguments. The view either shows a HomeNewsInfo or is told through onNewsEmpty
 * that nothing came back.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;

public interface HomeNewsContract {
    interface View extends BaseView {
        void showNewsInfo(HomeNewsInfo info);
        void onNewsEmpty();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadNews();
    }
}
