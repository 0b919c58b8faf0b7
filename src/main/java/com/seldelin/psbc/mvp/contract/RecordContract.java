/*
 * A view that shows a list of RecordInfoBeanV2 records or an error message, with a presenter bound
 * to that view.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;

import java.util.List;

public interface RecordContract {
    interface View extends BaseView {
        void showRecordList(List<RecordInfoBeanV2> recordList);

        void onError(String msg);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
