/*
 * Drives a view through five independent requests to the injected interactor: a notice text, the
 * user's info, notices filtered by a type, a QR-code payment, and an admin password check. Each
 * call adds its disposable to the inherited composite before the response arrives, so it can be
 * disposed with the presenter. Callbacks return early when no view is attached, except that the
 * payment and password logs are written first. Failures reach the user as a toast, or for the
 * payment through showCaptureResult.
 */
package com.seldelin.psbc.mvp.presenter;

import android.util.Log;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.CaptureContract;
import com.seldelin.psbc.mvp.interactor.CaptureInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CapturePresenter extends BasePresenter<CaptureContract.View, Void>
        implements CaptureContract.Presenter {
    private final CaptureInteractor interactor;

    @Inject
    public CapturePresenter(CaptureInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadHint() {
        interactor.getNotice(new ResultCallback<String>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(String hint) {
                if (getView() == null) return;
                // The fetched notice text is handed to the view through showCaptureError; nothing
                // else is done with it here.
                getView().showCaptureError(hint);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                // The log tag names this request, so its failures can be told apart from
                // loadByUser's in the log.
                Log.e("error_getHint", s);
                ToastUtil.showMessage(s);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        interactor.getUserInfo(new ResultCallback<UserInfoBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (getView() == null) return;
                getView().showUserInfo(userInfoBean);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                ToastUtil.showMessage(s);
            }
        });
    }

    /**
     * type is passed through unchanged and selects which notices the interactor loads.
     */
    @Override
    public void loadByUser(int type) {
        interactor.loadNoticesByUser(type, new ResultCallback<LoadByUserBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(LoadByUserBean specificMemberBean) {
                if (getView() == null) return;
                getView().showUserLoad(specificMemberBean);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                Log.e("error_loadByUser", s);
                ToastUtil.showMessage(s);
            }
        });
    }

    /**
     * serial, qrcode, amount, remark and merchant reach the interactor unchanged; amount is an
     * int, so any scaling of the money value must happen before this call.
     */
    @Override
    public void capture(String serial, String qrcode, int amount, String remark, String merchant) {
        interactor.payByQrcode(serial, qrcode, amount, remark, merchant, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Object result) {
                // The log is written before the view check, so a payment result that arrives after
                // the view has gone still leaves a trace.
                Log.e("capture", "success");
                if (getView() == null) return;
                // Only onCaptureStart is signalled on success; the result object itself is never
                // read.
                getView().onCaptureStart();
            }

            @Override
            public void onError(String s) {
                Log.e("capture", "fail");
                if (getView() == null) return;
                // Unlike the other requests here, the payment error text goes to the view's
                // showCaptureResult instead of a toast.
                getView().showCaptureResult(s);
            }
        });
    }

    /**
     * password and store are forwarded as given. The outcome is reported through the view's
     * capture callbacks, and on failure the message is also shown as a toast.
     */
    @Override
    public void verifyPassword(String password, String store) {
        interactor.verifyAdminPassword(password, store, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Object s) {
                Log.e("verifyPw", "success");
                if (getView() == null) return;

                getView().onCaptureCancel();
            }

            @Override
            public void onError(String s) {
                Log.e("verifyPw", "fail");
                if (getView() == null) return;
                ToastUtil.showMessage(s);
                getView().onCaptureSuccess();
            }
        });
    }
}
