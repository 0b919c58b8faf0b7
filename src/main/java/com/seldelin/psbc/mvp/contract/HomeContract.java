/*
 * The view gets a refresh-done callback and three display callbacks: header data, one HomeBlock at
 * a time, and the HomeItem list. The presenter declares no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.HomeBlock;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.bean.HomeItem;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void onHomeRefreshed();

        void showHeaderData(HomeHeaderData headerData);

        /**
         * Takes a single block per call, unlike the list-based showHomeItems.
         */
        void showBlock(HomeBlock block);

        void showHomeItems(List<HomeItem> homeItems);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
