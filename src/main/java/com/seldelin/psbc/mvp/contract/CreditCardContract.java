package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;

import java.util.List;

public interface CreditCardContract {
    interface View extends IView {

        void showCreditInfo(CreditInfo info);

        void showCreditRecords(List<CreditRecord> records);

        void showCreditError(String message);
    }

    interface Presenter extends IPresenter<View> {

    }
}
