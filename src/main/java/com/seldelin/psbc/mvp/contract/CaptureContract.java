/*
 * The presenter drives a capture flow: it loads a hint, the user info and a per-type user load,
 * submits the capture with serial, QR code, int amount, remark and merchant, and verifies a
 * password. The view gets start, cancel, success, result and error callbacks, plus user data.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface CaptureContract {
    interface View extends BaseView {
        void onCaptureStart();

        void onCaptureCancel();

        void onCaptureSuccess();

        void showCaptureResult(String msg);

        void showCaptureError(String msg);

        void showUserInfo(UserInfoBean userInfo);

        void showUserLoad(LoadByUserBean loadByUserBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadHint();
        void loadUserInfo();
        void loadByUser(int type);
        void capture(String serial, String qrcode, int amount, String remark, String merchant);
        void verifyPassword(String password, String store);
    }
}
