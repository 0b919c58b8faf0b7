package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.MerchantDetail;

public interface MerchantDetailContract {
    interface View extends IView {
        void showMerchantDetailInfo(MerchantDetail merchantDetail);
    }
    interface Presenter extends IPresenter<View> {

    }
}
