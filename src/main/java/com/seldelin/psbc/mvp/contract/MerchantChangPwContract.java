/*
 * changePassword takes the old and new passwords as plain strings. The view is told only of
 * success, through onMerchantPasswordChanged.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface MerchantChangPwContract {
    interface View extends BaseView {
        void onMerchantPasswordChanged();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void changePassword(String oldPassword, String newPassword);
    }
}
