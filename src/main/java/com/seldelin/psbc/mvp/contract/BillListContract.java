package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Bill;

public interface BillListContract {
    interface View extends IView {
        void showBillDetail(Bill bill);
    }

    interface Presenter extends IPresenter<View> {
    }
}
