/*
 * Drives bank signing and account opening for a BankSignView over two back ends. The injected
 * BankUrlApi serves the H5 pages, the SMS signing and the URL pair saved to a BankUrlStore.
 * Account opening, card binding, the face video and the older phone-serial signing go through a
 * BankSignInteractor, which signInteractor() builds from RetrofitManager's ApiService on first
 * use. The two H5 loads keep no Disposable, while every other request adds its Disposable to
 * mCompositeSubscription, and every result is dropped when no view is attached. Replies wrapped in
 * a BaseBean count as success only when errorCode is 0.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankUrlApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.interactor.BankSignInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import contract.BankSignView;
import contract.BankUrlStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 银行签约＋申请绑定银行的页面跳转的参数
 **/
public class BankSignPresenter extends BasePresenter<BankSignView, Void> {


    /**
     * This is the injected back end for the H5 links, the signing SMS code and the pair of bank
     * URLs.
     */
    private final BankUrlApi interactor;

    /**
     * The account opening of the older screens (commands 3001-3004, face video) goes through the
     * old-stack interactor, made on first use.
     */
    private BankSignInteractor signInteractor;


    @Inject
    public BankSignPresenter(BankUrlApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Loads the default bank URL and opens it as an H5 page through openH5Page. On failure the
     * message goes to showError.
     */
    public void scH5Open() {
        ResultCallback<BankUrl> callback = new ResultCallback<BankUrl>() {
            // The Disposable is left unused, so this request is not added to
            // mCompositeSubscription.
            @Override
            public void beforeRequest(Disposable d) {
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }


            @Override
            public void onSuccess(BankUrl result) {
                if (getView() == null) {
                    return;
                }
                getView().openH5Page(result);
            }
        };
        interactor.loadDefaultBankUrl(callback);
    }


    /**
     * Follows the same path as scH5Open, except the URL is looked up by mobilePhone and opened
     * through openH5Activate. This request is not added to mCompositeSubscription either.
     */
    public void scH5Activate(String mobilePhone) {
        ResultCallback<BankUrl> callback = new ResultCallback<BankUrl>() {
            @Override
            public void beforeRequest(Disposable d) {

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }


            @Override
            public void onSuccess(BankUrl result) {
                if (getView() == null) {
                    return;
                }
                getView().openH5Activate(result);
            }
        };
        interactor.loadBankUrlByPhone(mobilePhone, callback);
    }


    // 签约银行时发送短信验证码
    public void scSignSendCode(String mobilePhone) {
        ResultCallback<PhoneSerial> callback = new ResultCallback<PhoneSerial>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(PhoneSerial result) {
                if (getView() == null) {
                    return;
                }
                getView().onSmsSent(result);
            }
        };
        // The view receives the PhoneSerial through onSmsSent. scSignBank then takes a serial
        // along with the phone and the typed code.
        interactor.getPhoneSerial(mobilePhone, callback);
    }

    //短信验证码签约
    public void scSignBank(String phone, String verifyCode, String serial) {
        ResultCallback<BaseBean> callback = new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showSignError(msg);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (getView() == null) {
                    return;
                }
                // errorCode 0 counts as signed, and onSignSuccess is given null. Any other code,
                // for example 2, sends result.error to showSignError.
                if (result.errorCode == 0) {
                    getView().onSignSuccess(null);
                } else {
                    getView().showSignError(result.error);
                }

            }
        };
        interactor.verifySmsCode(phone, verifyCode, serial, callback);
    }

    /**
     * Requests the default bank URL and the bank URL at the same time and hands both to the
     * BankUrlStore. zip pairs the first value of each source, so the store is called only when
     * both sources emit. If either source fails, the view gets a fixed error text instead. The
     * Disposable is added to mCompositeSubscription once the subscription starts.
     */
    public void getBankUrls(BankUrlStore callback) {
        Disposable e = Observable.zip(interactor.observeDefaultBankUrl(), interactor.observeBankUrl(), (defaultUrl, bankUrl) -> {
            // The save runs inside the zip function, once for each pair. The Boolean is returned
            // only because zip must produce a value.
            callback.saveBankUrls(defaultUrl, bankUrl);
            return Boolean.TRUE;
        }).subscribe(aBoolean -> {
            // 保存结果无需处理
        }, throwable -> {
            if (getView() != null) {
                getView().showError("获取银行URL失败");
            }
        });

        mCompositeSubscription.add(e);
    }

    /**
     * Callers reach the older interactor only through this method, so a presenter that never uses
     * the account steps never creates one. After the first call the same instance is reused.
     */
    private BankSignInteractor signInteractor() {
        if (signInteractor == null) {
            signInteractor = new BankSignInteractor(RetrofitManager.getInstance().getApiService());
        }
        return signInteractor;
    }

    /**
     * Submits the ID card data and both pictures; the new account id goes to showAccountId.
     */
    public void openAccount(String userName, String certNo, String idStartDate, String idEndDate, String addr,
                            String workAddr, String issueOrg, String frontImagePath, String backImagePath) {
        // The nine ID-card and image-path arguments go to submitIdCertification in this order and
        // are not checked here.
        signInteractor().submitIdCertification(userName, certNo, idStartDate, idEndDate, addr, workAddr, issueOrg,
                frontImagePath, backImagePath, new ResultCallback<AccountId>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(msg);
                    }

                    @Override
                    public void onSuccess(AccountId result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showAccountId(result);
                    }
                });
    }

    /**
     * Binds the card of the account being opened, which sends the SMS code to the bank phone.
     * Success goes to showAccountId without an account id.
     */
    public void sendSmsCode(String userId, String phone, String bindCardType, String bindBankCode, String occType,
                            String taxFlag, String bindCardNo, String workAddr) {
        // This uses the shared accountStepCallback, so a reply with a non-zero errorCode shows
        // result.error through showError, not showSignError.
        signInteractor().bindCard(userId, phone, bindCardType, bindBankCode, occType, taxFlag, bindCardNo, workAddr,
                accountStepCallback());
    }

    /**
     * Checks the SMS code of the card binding. Code 0 goes to showSignStatus with the returned
     * text, any other code to showSignError.
     */
    public void verifySmsCode(int type, String serial, String smsCode, String userId) {
        // Unlike the other account steps, both kinds of failure go to showSignError. The errorCode
        // passed to showSignStatus is 0 whenever it is reached, because that branch runs only for
        // code 0.
        signInteractor().verifySmsCode(type, serial, smsCode, userId,
                new ResultCallback<com.seldelin.psbc.mvp.bean.base.BaseBean<String>>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showSignError(msg);
                    }

                    @Override
                    public void onSuccess(com.seldelin.psbc.mvp.bean.base.BaseBean<String> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.errorCode == 0) {
                            getView().showSignStatus(result.errorCode, result.data);
                        } else {
                            getView().showSignError(result.error);
                        }
                    }
                });
    }

    /**
     * Uploads the face video of the account holder. Success goes to showAccountId without an
     * account id.
     */
    public void uploadFaceVideo(String userId, String filePath) {
        // This shares accountStepCallback with the card binding and the older signing, so all
        // three end in showAccountId(null) on success.
        signInteractor().uploadViewFile(userId, filePath, accountStepCallback());
    }

    /** The older bank signing: the bank's serial and the phone it sent a code to (cmd 1000). */
    public void requestPhoneSerial() {
        // Passes false, so the result arrives at onPhoneSerialSent.
        signInteractor().getPhoneSerial(phoneSerialCallback(false));
    }

    /** The older bank signing: a code to this phone, under a new serial (cmd 1001). */
    public void sendVerifyCode(String phone) {
        // Passes true, so the PhoneSerial arrives at onPhoneSerialVerified instead of
        // onPhoneSerialSent.
        signInteractor().requestPhoneSerialByPhone(phone, phoneSerialCallback(true));
    }

    /** The older bank signing with the code sent under that serial (cmd 1002); success goes to showAccountId. */
    public void sign(String phone, String code, String serial) {
        signInteractor().bindPhoneVerify(phone, code, serial, accountStepCallback());
    }

    /** Errors go to showSignMessage, which lets the phone be typed in. */
    private ResultCallback<com.seldelin.psbc.mvp.bean.account.PhoneSerial> phoneSerialCallback(boolean verified) {
        // Each request gets a fresh callback. The verified flag is captured in it, so one builder
        // serves both serial requests.
        return new ResultCallback<com.seldelin.psbc.mvp.bean.account.PhoneSerial>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showSignMessage(msg);
            }

            @Override
            public void onSuccess(com.seldelin.psbc.mvp.bean.account.PhoneSerial result) {
                if (getView() == null) {
                    return;
                }
                // For example, sendVerifyCode builds this callback with true and its result
                // reaches onPhoneSerialVerified, while requestPhoneSerial builds it with false and
                // reaches onPhoneSerialSent.
                if (verified) {
                    getView().onPhoneSerialVerified(result);
                } else {
                    getView().onPhoneSerialSent(result);
                }
            }
        };
    }

    /** The card binding, the face video and the older bank signing share it: errors and a non-zero code go to showError, success to showAccountId(null). */
    private ResultCallback<com.seldelin.psbc.mvp.bean.base.BaseBean> accountStepCallback() {
        return new ResultCallback<com.seldelin.psbc.mvp.bean.base.BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(com.seldelin.psbc.mvp.bean.base.BaseBean result) {
                if (getView() == null) {
                    return;
                }
                // Request failures and replies the server rejects both end at showError. For
                // example, errorCode 5 shows result.error and returns before showAccountId.
                if (result.errorCode != 0) {
                    getView().showError(result.error);
                    return;
                }
                // null is passed because these steps return no account id. Only openAccount hands
                // the view a real AccountId.
                getView().showAccountId(null);
            }
        };
    }

}
