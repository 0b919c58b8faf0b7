/*
 * The view shows a list of LifeHistory records and a PhoneAddr result through separate callbacks,
 * so a presenter can deliver each on its own. The presenter adds nothing.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;

import java.util.List;

public interface PhoneChargeContract {
    interface View extends BaseView {

        void showChargeHistory(List<LifeHistory> histories);

        void showPhoneAddr(PhoneAddr phoneAddr);


    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
