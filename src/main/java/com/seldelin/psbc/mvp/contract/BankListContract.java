package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Bank;

import java.util.List;

public interface BankListContract {
    interface View extends IView {
        void showBankList(List<Bank> bankList);
    }

    interface Presenter extends IPresenter<View> {
    }
}
