package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Bill;

public interface BalanceContract {
    interface View extends IView {
        void showBill(Bill bill);
    }

    interface Presenter extends IPresenter<View> {
    }
}
