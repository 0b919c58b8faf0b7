/*
 * Calls merchant-side endpoints for QR code payment, admin password checks, notices and the
 * merchant user's profile. Each method builds a parameter map and signs it into JSON with
 * JsonUtils.buildSignedBody. It then posts that JSON to a URL made of the merchant_pay_api_url
 * string resource plus a fixed path, and the current merchant user's token goes with it. Replies
 * pass through ResultFilterMerchant and the ioToMainThread transformer, and DefaultHttpSubscriber
 * reports them to the callback. Every method dereferences AppUtils.getMerchantUser(), so a
 * merchant user must be present before any of them runs.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.sm2_3_4.SM4Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CaptureInteractor {

    private final ApiService apiService;

    @Inject
    public CaptureInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * All five arguments go into the map unchanged, and amount is boxed to an Integer. The
     * callback is typed Object, so callers receive no typed payload.
     */
    public void payByQrcode(String serial, String qrcode, int amount, String remark, String merchant, ResultCallback<Object> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("serial", serial);
        params.put("qrcode", qrcode);
        params.put("amount", amount);
        params.put("remark", remark);
        params.put("merchant", merchant);
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // Nothing here catches a failure from getMerchantUser or getToken. Such an exception
        // reaches the caller directly instead of requestCallBack.
        apiService.postMerchantOrder(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/pay/qrcode", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void verifyAdminPassword(String password, String store, ResultCallback<Object> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        SM4Utils sm4Utils = new SM4Utils();
        // The password is SM4-encrypted with the merchant user's encKey before signing. Only the
        // encrypted form is placed in params.
        String encryptedPassword = sm4Utils.encrypt(password, AppUtils.getMerchantUser().getEncKey(), true);
        params.put("password", encryptedPassword);
        params.put("store", store);
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postMerchantReceipt(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/merchant/verifyAdminPassword", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void getNotice(ResultCallback<String> requestCallBack) {
        // The map stays empty, so the body is whatever buildSignedBody produces for no parameters.
        Map<String, Object> params = new HashMap<>();
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postMerchantText(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/notice/hint", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * This is the same empty signed body as getNotice, posted to the user info path and unwrapped
     * to a UserInfoBean.
     */
    public void getUserInfo(ResultCallback<UserInfoBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postMerchantUserInfo(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/user/info", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void loadNoticesByUser(int type, ResultCallback<LoadByUserBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Paging is fixed: every call asks for page 1 with a page size of 40, and only type
        // varies.
        params.put("pageNo", 1);
        params.put("pageSize", 40);
        params.put("type", type);
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postMerchantLoadByUser(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/notice/loadByUser", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
