package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;

import java.util.List;

public interface MerchantManagerNoteContract {
    interface View extends IView {
        void showManagerNotes(List<ManagerNoteBean> managerNotes);
    }

    interface Presenter extends IPresenter<View> {
    }
}
