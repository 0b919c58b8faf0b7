/*
 * The presenter can apply for credit or submit a credit check, both from a CreditCommitInfo, and
 * it loads paged credit records. The view receives a CreditInfo, a list of records, or an error
 * message string.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.bean.CreditCommitInfo;
import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;

import java.util.List;

public interface CreditCardContract {
    interface View extends BaseView {

        void showCreditInfo(CreditInfo info);

        void showCreditRecords(List<CreditRecord> records);

        void showCreditError(String message);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void applyCredit(CreditCommitInfo creditCommitInfo);
        void submitCreditCheck(CreditCommitInfo creditCommitInfo);
        void loadCreditRecords(int page, int pageSize);

    }
}
