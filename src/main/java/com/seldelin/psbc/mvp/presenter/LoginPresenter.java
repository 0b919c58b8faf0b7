/*
 * Runs the login-related requests: SMS and image codes, login by SMS code, password or token,
 * logout, and password checks and changes. Two back ends are used. The injected UserAccountApi2
 * serves the methods that report to the attached LoginView. A LoginInteractor, built lazily from
 * RetrofitManager and kept in companyLoginInteractor, serves loginWithCompany and the older
 * screens' methods; those older methods report only when the view is also a LoginContract.View. A
 * successful login saves the user through UserDataUtils, and on the newer path loginMaidian
 * registers the user with SensorsTracker before the view is told.
 */
package com.seldelin.psbc.mvp.presenter;

import android.util.Log;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.event.ShowDialogEvent;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.interactor.LoginInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import contract.LoginView;

import api.UserAccountApi2;

import callback.ResultCallback;

import tracking.SensorsTracker;

public class LoginPresenter extends BasePresenter<LoginView, Void> {

    /**
     * Back end for every method here except loginWithCompany, getImgCode, sendSmsCode and login,
     * which use companyLoginInteractor.
     */
    private final UserAccountApi2 interactor;

    /** The company login of the older screens (command 1010) goes through the old-stack interactor, made on first use. */
    private LoginInteractor companyLoginInteractor;

    @Inject
    public LoginPresenter(UserAccountApi2 interactor) {
        this.interactor = interactor;
    }

    //获取验证码
    public void getLoginCode(final String phone, String module, int moduleId, int systemType, String imageCode, String timeS) {

        interactor.sendSmsCode(phone, module, moduleId, systemType, imageCode, timeS, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Each request's Disposable joins the presenter-wide mCompositeSubscription before
                // the call goes out; the other callbacks in this class do the same.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean data) {

                if (getView() == null) {
                    return;
                }

                // A non-zero errorCode is a server refusal and is shown with the server's own
                // message; only 0 means the code went out.
                if (data.errorCode == 0) {
                    getView().onLoginCodeSent();
                } else {
                    getView().showError(data.error);
                }
            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                // Unlike most failure paths here, a transport error is logged and toasted directly
                // instead of going through the view's showError, though only while a view is
                // attached.
                Log.e("error", msg);
                ToastUtils.show(msg);

            }
        });
    }

    public void getLoginImageCode(int w, int h, String timeS) {

        // The image code arrives as a String and is handed to showImageCode untouched.
        interactor.getImageCode(w, h, timeS, new ResultCallback<String>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(String data) {
                if (getView() == null) {
                    return;
                }

                getView().showImageCode(data);
            }

            @Override
            public void onError(String msg) {
                getView();
            }
        });

    }

    public void modifyLoginPwd(String oldPassword, String newPassword) {

        interactor.changePassword(oldPassword, newPassword, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean data) {

                if (getView() == null) {
                    return;
                }

                // A successful password change is reported through onLoginSuccess, the same
                // callback the login methods use.
                if (data.errorCode == 0) {
                    getView().onLoginSuccess();
                } else {
                    getView().showError(data.error);
                }
            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                getView().showError(msg);
            }
        });
    }


    //短信验证码登录
    public void netLogin(final String phone, String code) {

        interactor.loginByCode(phone, code, new ResultCallback<BaseBean<User>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean<User> data) {

                if (getView() == null) {
                    return;
                }

                // Both 0 and 82217 take the same path: save the user, store the phone and login
                // type 1 in PrefsHelper, record tracking, then notify the view. Any other code
                // shows the server's error text.
                switch (data.errorCode) {

                    case 0:
                        UserDataUtils.saveUser(data.data);
                        // Only the SMS-code login writes save_account and save_login_type;
                        // password and token logins leave both keys as they were.
                        PrefsHelper.getInstance().putString("save_account", phone);
                        PrefsHelper.getInstance().putInt("save_login_type", 1);
                        // Tracking comes after the save and before onLoginSuccess, so both are
                        // done by the time the view is told.
                        loginMaidian(data);
                        getView().onLoginSuccess();

                        break;
                    case 82217:
                        UserDataUtils.saveUser(data.data);
                        PrefsHelper.getInstance().putString("save_account", phone);
                        PrefsHelper.getInstance().putInt("save_login_type", 1);
                        loginMaidian(data);
                        getView().onLoginSuccess();
                        break;
                    default:
                        getView().showError(data.error);
                }

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                // Transport errors show a fixed login-failed toast rather than the error message,
                // and only while a view is attached.
                ToastUtils.show("登录失败");
            }
        });
    }

    //密码登录
    public void netLoginByPwd(final String phone, String pwd) {

        interactor.loginByPassword(phone, pwd, new ResultCallback<BaseBean<User>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean<User> data) {

                if (getView() == null) {
                    return;
                }

                // For 0 and 82217 the outcome is the same as in netLogin, except that nothing is
                // written to PrefsHelper. Code 82036 posts a ShowDialogEvent carrying the server
                // text on the RxBus and also calls onAccountFrozen. Other codes show the error.
                switch (data.errorCode) {

                    case 0:
                        UserDataUtils.saveUser(data.data);
                        loginMaidian(data);
                        getView().onLoginSuccess();

                        break;
                    case 82217:
                        UserDataUtils.saveUser(data.data);
                        loginMaidian(data);
                        getView().onLoginSuccess();
                        break;
                    case 82036:
                        RxBus.getInstance().post(new ShowDialogEvent(data.error));
                        getView().onAccountFrozen();

                        break;
                    default:
                        getView().showError(data.error);
                }

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                ToastUtils.show("登录失败");
            }
        });
    }


    //一键登录
    public void netLoginByOneKey(String token) {

        interactor.loginByToken(token, new ResultCallback<BaseBean<User>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean<User> data) {
                // Success is checked before the view. With code 0 the user is saved and tracked
                // even if the view has already detached; only the final notification depends on
                // the view.
                if (data.errorCode == 0) {
                    UserDataUtils.saveUser(data.data);
                    loginMaidian(data);

                    if (getView() != null) {
                        getView().onLoginSuccess();
                    }

                } else {

                    // For any other code the view check comes first, so code 82217 saves and
                    // tracks the user only while a view is attached, unlike code 0 above.
                    if (getView() == null) {
                        return;
                    }
                    if (data.errorCode == 82217) {
                        UserDataUtils.saveUser(data.data);
                        loginMaidian(data);
                        getView().onLoginSuccess();
                        return;
                    }

                    getView().showError(data.error);

                }

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                Log.e("error_login", msg);

                getView().showError(msg);

            }
        });


    }

    //注册
    private void loginMaidian(BaseBean<User> data) {

        User user = data.data;

        UserVip userVip = user.getUserVip();

        // isVip becomes 1 only when a UserVip is present with status 1. It stays 0 when there is
        // no UserVip or the status is any other value; for example, status 2 gives 0.
        int isVip = 0;

        if (userVip != null) {
            int status = userVip.getStatus();

            if (status == 1) {
                isVip = 1;
            } else {
                isVip = 0;
            }
        }

        JSONObject properties = new JSONObject();
        String userId = String.valueOf(user.getUserId());
        // The user id is registered as the tracking identity in decimal form; for example, userId
        // 42 becomes "42".
        SensorsTracker.registerUserId(userId);

        int companyId = user.getCompanyId();
        String companyCode = String.valueOf(user.getCompanyId());

        // A companyId of 0 registers an empty company code; any other value registers its decimal
        // string, for example 1203 gives "1203".
        SensorsTracker.registerCompanyCode(companyId == 0 ? "" : companyCode);

        SensorsTracker.registerVip(isVip);

        // The signup event goes out with an empty properties object; the user id, company code and
        // VIP flag were registered just before it.
        SensorsTracker.trackEvent("signup", properties);

    }

    //退出登录
    public void netLoginOut(int type) {

        interactor.requestByType(type, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }
            @Override
            public void onSuccess(Object data) {

                if (getView() == null) {
                    return;
                }

                // The reply payload is not inspected: any successful response counts as logged
                // out.
                getView().onLogoutSuccess();

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }
        });

    }

    //校验登录密码
    public void verifyLoginPassword(String password) {

        interactor.verifyPassword(password, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }
            @Override
            public void onSuccess(BaseBean baseBean) {

                if (getView() == null) {
                    return;
                }

                // errorCode 0 means the password was accepted and is reported through
                // onLoginSuccess; other codes show the server text.
                if (baseBean.errorCode == 0) {
                    getView().onLoginSuccess();
                } else {
                    getView().showError(baseBean.error);
                }

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);

            }
        });
    }

    /**
     * Logs in with the SMS code as a member of the chosen company. The user, with its bank flags,
     * is saved before the view hears of success.
     */
    public void loginWithCompany(String phone, String sms, String companyId) {
        // companyLoginInteractor is shared with oldInteractor(): whichever runs first creates it,
        // and later calls reuse the same instance.
        if (companyLoginInteractor == null) {
            companyLoginInteractor = new LoginInteractor(RetrofitManager.getInstance().getApiService());
        }
        companyLoginInteractor.loginWithCompany(phone, sms, companyId, new ResultCallback<User>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(User user) {
                // The user and bank flags are saved before the view check, so a login that
                // completes after the view detached still leaves the user stored.
                saveOldUser(user);
                if (getView() == null) {
                    return;
                }
                getView().onLoginSuccess();
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }
        });
    }

    /** The old login screen (LoginContract.View), or null when the attached view is another. */
    private LoginContract.View oldView() {
        Object view = getView();
        // instanceof is also false for null, so this returns null both when no view is attached
        // and when the view is only a LoginView.
        return view instanceof LoginContract.View ? (LoginContract.View) view : null;
    }

    /** The user of an old login, with the flags of its bank account that the old screens route by. */
    private static void saveOldUser(User user) {
        UserDataUtils.saveUser(user);
        // Each flag is true only for the exact value 1; 0 or any other number, for example 2, is
        // stored as false.
        SpUtils.getInstance().putBoolean("isOpen", user.getIsOpen() == 1);
        SpUtils.getInstance().putBoolean("isActive", user.getIsActive() == 1);
        SpUtils.getInstance().putBoolean("sign_bank", user.getIsSign() == 1);
    }

    /**
     * Creates the interactor on first use and returns the same one afterwards, so every old-screen
     * request goes through a single LoginInteractor.
     */
    private LoginInteractor oldInteractor() {
        if (companyLoginInteractor == null) {
            companyLoginInteractor = new LoginInteractor(RetrofitManager.getInstance().getApiService());
        }
        return companyLoginInteractor;
    }

    /** The image code of the old login (command 100): its Base64 picture goes to showLoginError. */
    public void getImgCode(int w, int h, String timeS) {
        oldInteractor().loadImageCode(w, h, timeS, new ResultCallback<String>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(String image) {
                // oldView() is evaluated again at each use, so the null test and the call each
                // look up the current view.
                if (oldView() != null) oldView().showLoginError(image);
            }

            @Override
            public void onError(String msg) {
                if (oldView() != null) oldView().showError(msg);
            }
        });
    }

    /** The SMS code of the old login (command 119): once sent, onLoginFailed restarts the countdown. */
    public void sendSmsCode(String phone, String loginType, int codeType, int systemType, String imgCode, String timeS) {
        oldInteractor().sendLoginCode(phone, loginType, codeType, systemType, imgCode, timeS, new ResultCallback<com.seldelin.psbc.mvp.bean.base.BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(com.seldelin.psbc.mvp.bean.base.BaseBean bean) {
                if (oldView() == null) return;
                // Any non-zero errorCode goes to showError and does not start the countdown.
                if (bean.errorCode == 0) {
                    oldView().onLoginFailed();
                } else {
                    oldView().showError(bean.error);
                }
            }

            @Override
            public void onError(String msg) {
                if (oldView() != null) oldView().showError(msg);
            }
        });
    }

    /**
     * The old login by SMS code (commands 101 and 104). A user of several companies chooses one first;
     * otherwise the user and the bank account's flags are saved before the view hears of success.
     */
    public void login(String phone, String code) {
        oldInteractor().loginWithSmsCode(phone, code, new ResultCallback<User>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(User user) {
                // With a non-empty company list, each SelectCompany is copied into a
                // CompanyListBean by id and name. The list goes to showCompanyList, and the method
                // returns before anything is saved. A null or empty list falls through to the
                // normal save.
                if (user.getCompanyList() != null && !user.getCompanyList().isEmpty()) {
                    List<User.CompanyListBean> companies = new ArrayList<>();
                    for (com.seldelin.psbc.mvp.bean.SelectCompany c : user.getCompanyList()) {
                        companies.add(new User.CompanyListBean(c.getId(), c.getName()));
                    }
                    if (oldView() != null) oldView().showCompanyList(companies);
                    return;
                }
                // The user is saved even when no old-style view is attached; only the success
                // notification depends on oldView().
                saveOldUser(user);
                if (oldView() != null) oldView().onLoginSuccess();
            }

            @Override
            public void onError(String msg) {
                if (oldView() != null) oldView().showError(msg);
            }
        });
    }
}
