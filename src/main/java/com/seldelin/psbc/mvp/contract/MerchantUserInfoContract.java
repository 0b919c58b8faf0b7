/*
 * The view shows a UserInfoBean in detail, the same type MerchantBillContract and CaptureContract
 * deliver. The presenter is empty.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface MerchantUserInfoContract {
    interface View extends BaseView {
        void showUserInfoDetail(UserInfoBean userInfoBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
