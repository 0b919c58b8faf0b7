package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface MerchantBillContract {
    interface View extends IView {
        void showMerchantUserInfo(UserInfoBean userInfoBean);

        void showMerchantBill(MerchantBillBean merchantBillBean);

        void showMerchantBillDetail(MerchantBillDetailBean merchantBillDetailBean,int tag);
    }

    interface Presenter extends IPresenter<View> {
    }
}
