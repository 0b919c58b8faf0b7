package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface CaptureContract {
    interface View extends IView {
        void onCaptureStart();

        void onCaptureCancel();

        void onCaptureSuccess();

        void showCaptureResult(String msg);

        void showCaptureError(String msg);

        void showUserInfo(UserInfoBean userInfo);

        void showUserLoad(LoadByUserBean loadByUserBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
