/*
 * Drives the pay-password screens through two back ends. The injected AccountApi serves the newer
 * calls, and a PayPasswordInteractor serves the older ones when the second constructor is used.
 * Every request adds its Disposable to the inherited mCompositeSubscription and reports to the
 * PayPwdView, but results for older screens reach only views that also implement
 * PayPasswordContract.View. OldAnswer holds the shared loading, error and errorCode handling for
 * the older calls. setPayPassword chooses its back end by whether payPasswordInteractor is set.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.interactor.PayPasswordInteractor;
import com.seldelin.psbc.util.RxBus;

import contract.PayPwdView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import api.AccountApi;

public class PayPasswordPresenter extends com.seldelin.psbc.mvp.base.BasePresenter<PayPwdView, Void> {

    /**
     * Null when the presenter is built with a PayPasswordInteractor, because that constructor
     * chains here with a null AccountApi.
     */
    private final AccountApi interactor;

    @Inject
    public PayPasswordPresenter(AccountApi interactor) {
        this.interactor = interactor;
    }

    /** The older screens' cmds on /appApi; set when built as the older injector builds it. */
    private PayPasswordInteractor payPasswordInteractor;

    /**
     * The null is cast to AccountApi because a bare this(null) would be ambiguous between the two
     * constructors and would not compile. The older interactor is recorded after the chained call.
     */
    public PayPasswordPresenter(PayPasswordInteractor payPasswordInteractor) {
        this((AccountApi) null);
        this.payPasswordInteractor = payPasswordInteractor;
    }

    /** An answer of an older cmd: code 0 goes to done, another code to refused (its message by default). */
    private abstract class OldAnswer implements ResultCallback<com.seldelin.psbc.mvp.bean.base.BaseBean> {
        @Override
        public void beforeRequest(Disposable d) {
            // The loading indicator shown here is hidden in onError for any view, but in onSuccess
            // only for a PayPasswordContract.View.
            mCompositeSubscription.add(d);
            if (getView() != null) getView().showLoading("");
        }

        @Override
        public void onError(String errorMsg) {
            if (getView() == null) return;
            getView().hideLoading();
            getView().showError(errorMsg);
        }

        @Override
        public void onSuccess(com.seldelin.psbc.mvp.bean.base.BaseBean result) {
            // instanceof is false for null, so a detached view or one without the older contract
            // gets nothing, not even hideLoading.
            if (!(getView() instanceof PayPasswordContract.View)) return;
            getView().hideLoading();
            // The cast holds because of the instanceof check above.
            if (result.errorCode == 0) done((PayPasswordContract.View) getView());
            else refused(result);
        }

        abstract void done(PayPasswordContract.View view);

        /**
         * No null check is needed here, because this is reached only from onSuccess after the
         * instanceof test has confirmed the view.
         */
        void refused(com.seldelin.psbc.mvp.bean.base.BaseBean result) {
            getView().showError(result.error);
        }
    }

    // 支付条件（旧）：是否已设支付密码、免密开关
    public void loadCondition() {
        // Uses payPasswordInteractor, so the presenter must have been built with the second
        // constructor. The Condition goes only to an older-contract view, while errors go to any
        // attached view.
        payPasswordInteractor.getPayPasswordCondition(new ResultCallback<Condition>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Condition condition) {
                if (!(getView() instanceof PayPasswordContract.View)) return;
                ((PayPasswordContract.View) getView()).showCondition(condition);
            }
        });
    }

    // 校验支付密码（旧）：密码错误的回答交给 RxBus（ValidatePayPwdActivity 读 80049）
    public void validatePassword(String pwd) {
        // The older interactor's setPayPassword receives only the password, and success calls
        // onPasswordVerified.
        payPasswordInteractor.setPayPassword(pwd, new OldAnswer() {
            @Override
            void done(PayPasswordContract.View view) {
                view.onPasswordVerified();
            }

            @Override
            void refused(com.seldelin.psbc.mvp.bean.base.BaseBean result) {
                // Every refusal is posted on RxBus first, so bus subscribers see every code, and
                // only 80049 skips the view's error display. For example, errorCode 80049 posts
                // the bean and shows nothing, while errorCode 5 posts it and also shows
                // result.error.
                RxBus.getInstance().post(result);
                if (result.errorCode != 80049) super.refused(result);
            }
        });
    }

    // 修改支付密码（旧）
    public void updatePayPassword(String oldPwd, String newPwd) {
        // Loading, errors and refusals come from OldAnswer, and success calls showPasswordInput.
        payPasswordInteractor.changePayPassword(oldPwd, newPwd, new OldAnswer() {
            @Override
            void done(PayPasswordContract.View view) {
                view.showPasswordInput();
            }
        });
    }

    // 短信验证码重置支付密码（旧）
    public void resetPayPassword(String account, String pwd, String code) {
        // account, pwd and code go to resetPasswordWithCode in that order, and the success step
        // calls showPasswordError.
        payPasswordInteractor.resetPasswordWithCode(account, pwd, code, new OldAnswer() {
            @Override
            void done(PayPasswordContract.View view) {
                view.showPasswordError();
            }
        });
    }

    // 免密支付开关（旧）：开启时带支付密码
    public void setPaySwitch(String state, String pwd) {
        // state and pwd go to checkPassword together, and success calls onPasswordCleared.
        payPasswordInteractor.checkPassword(state, pwd, new OldAnswer() {
            @Override
            void done(PayPasswordContract.View view) {
                view.onPasswordCleared();
            }
        });
    }

    // 修改支付密码
    public void modifyPayPwd(String oldPwd, String newPwd) {
        // The Object result is never inspected, so any delivered answer counts as success, unlike
        // setPayPassword, which checks errorCode.
        interactor.changePassword(oldPwd, newPwd, new ResultCallback<Object>() {

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;

                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;

                getView().onModifyPayPwdSuccess();
            }
        });
    }

    // 设置支付密码
    public void setPayPassword(String account, String payPwd, String msgVerify){
        if (payPasswordInteractor != null) { // the older SetPayPwdActivity: cmd 125 on /appApi
            // The older path uses OldAnswer, so its success and refusals need a
            // PayPasswordContract.View.
            payPasswordInteractor.resetPasswordByAccount(account, payPwd, msgVerify, new OldAnswer() {
                @Override
                void done(PayPasswordContract.View view) {
                    view.dismissPasswordDialog();
                }
            });
            // Returns so that the AccountApi request below is not also sent when the older
            // interactor is set.
            return;
        }
        // Only this method shows a loading indicator. It is hidden in onError, on a refusal and
        // just before onSetPayPwdSuccess.
        interactor.resetPassword(account, payPwd, msgVerify, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                // The Disposable is stored before the null check, so the request is kept in the
                // group even with no view attached.
                if(getView() == null)return;

                getView().showLoading("");
            }

            @Override
            public void onError(String errorMsg) {
                if(getView() == null)return;

                getView().showError(errorMsg);
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseBean result) {
                if(getView() == null)return;

                // errorCode 0 counts as success, and any other code shows result.error.
                if(result.errorCode == 0){
                    getView().hideLoading();
                    getView().onSetPayPwdSuccess();
                }else {
                    getView().hideLoading();
                    getView().showError(result.error);
                }
            }
        });
    }

    // 验证支付密码
    public void validatePayPwd(String pwd, String serialNo) {
        // pwd and serialNo are passed on in that order. Success is reported through
        // onValidatePayPwdSuccess without inspecting the result.
        interactor.verifyLoginPassword(pwd, serialNo, new ResultCallback<Object>() {

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                // Nothing follows this return, so beforeRequest here only stores the Disposable
                // and shows no loading.
                if (getView() == null) return;
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;

                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;

                getView().onValidatePayPwdSuccess();
            }
        });
    }

    // 更新支付开关
    public void updateSwitch(int amount, String button, String payPwd, String scene) {
        // amount goes to verifyPayPassword along with the button, the password and the scene. The
        // view learns only that the call succeeded, not the resulting status.
        interactor.verifyPayPassword(amount, button, payPwd, scene, new ResultCallback<Object>() {

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;

                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;

                getView().onUpdateSwitchSuccess();
            }
        });
    }
    //重置支付密码，采用原登录密码
    public void resetPayPwdByLoginP(String account, String payPwd, String loginPassword){
        // Goes through AccountApi.setPayPassword with the login password as the third argument. A
        // non-zero errorCode shows result.error and 0 calls onResetPayPwdSuccess.
        interactor.setPayPassword(account, payPwd, loginPassword, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (getView() == null) return;
                if(result.errorCode != 0){
                    getView().showError(result.error);
                }else {
                    getView().onResetPayPwdSuccess();
                }
            }
        });
    }
    //重置支付密码
    public void resetPayPwd(String account, String payPwd, String verifyCode){
        // Goes through registerAccount with the verification code and reports onResetPayPwdSuccess
        // for any delivered result without checking an errorCode. It shares that success callback
        // with resetPayPwdByLoginP.
        interactor.registerAccount(account, payPwd, verifyCode, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;
                getView().onResetPayPwdSuccess();
            }
        });
    }

    //获取支付密码状态
    public void getPayPwdStatus(){
        // The PayPwdStatus goes to the view whole. checkPayCondition makes the same call but
        // reshapes the answer.
        interactor.getPayPwdStatus(new ResultCallback<PayPwdStatus>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(PayPwdStatus result) {
                if (getView() == null) return;
                getView().showPayPwdStatus(result);
            }
        });
    }

    //付款码前的支付条件：是否已设支付密码、免密开关（同支付密码状态）
    public void checkPayCondition() {
        // Makes the same AccountApi call as getPayPwdStatus, so older-contract views can get a
        // Condition without payPasswordInteractor being set.
        interactor.getPayPwdStatus(new ResultCallback<PayPwdStatus>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(PayPwdStatus result) {
                // getPayPasswordEmpty and getPaySwitch become the two Condition constructor
                // arguments in that order. No view, or a view without the older contract, gets
                // nothing.
                if (!(getView() instanceof PayPasswordContract.View)) return;
                ((PayPasswordContract.View) getView()).showCondition(new Condition(result.getPayPasswordEmpty(), result.getPaySwitch()));
            }
        });
    }
}
