/*
 * The view receives a list of Bank objects. The presenter declares no loading method of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Bank;

import java.util.List;

public interface BankListContract {
    interface View extends BaseView {
        void showBankList(List<Bank> bankList);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
