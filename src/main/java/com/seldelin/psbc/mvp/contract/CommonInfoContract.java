/*
 * loadCommonInfo takes a name, a code and a withAuth flag. showCommonInfo delivers the CommonInfo
 * together with an isEdit flag.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;

public interface CommonInfoContract {
    interface View extends BaseView {
        void showCommonInfo(boolean isEdit, CommonInfo commonInfo);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadCommonInfo(String name, String code, boolean withAuth);
    }
}
