/*
 * The presenter loads paged, filtered merchant bills, one bill's detail by id and position, and
 * the user info. The view shows each result, with the detail arriving alongside an int tag.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface MerchantBillContract {
    interface View extends BaseView {
        void showMerchantUserInfo(UserInfoBean userInfoBean);

        void showMerchantBill(MerchantBillBean merchantBillBean);

        void showMerchantBillDetail(MerchantBillDetailBean merchantBillDetailBean,int tag);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadBillDetail(String id, int position);
        /**
         * pageSize comes before pageNo here, the reverse of loadBills in BillListContract. Swapped
         * arguments still compile because both are ints.
         */
        void loadBills(int pageSize, int pageNo, String startDate, String endDate, int status, String search, String merchant, String operator);
        void loadUserInfo();
    }
}
