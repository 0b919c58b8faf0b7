/*
 * loadBills pages by account type, page and page size. The view's only callback, however, shows a
 * single Bill detail.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Bill;

public interface BillListContract {
    interface View extends BaseView {
        void showBillDetail(Bill bill);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadBills(int accountType, int page, int pageSize);
    }
}
