/*
 * The view shows a list of ManagerNoteBean entries in one call. The presenter declares no methods
 * of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;

import java.util.List;

public interface MerchantManagerNoteContract {
    interface View extends BaseView {
        void showManagerNotes(List<ManagerNoteBean> managerNotes);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
