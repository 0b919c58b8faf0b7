/*
 * The view shows a MerchantDetail object. The presenter body is empty, so it offers only what the
 * base Presenter declares.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.MerchantDetail;

public interface MerchantDetailContract {
    interface View extends BaseView {
        void showMerchantDetailInfo(MerchantDetail merchantDetail);
    }
    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
