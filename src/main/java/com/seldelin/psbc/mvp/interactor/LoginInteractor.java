/*
 * Runs the phone login flow through numbered command bodies built by JsonUtils.buildCmdBody: cmd
 * 100 fetches an image code, cmd 119 sends an SMS code, and cmd 101 or 1010 logs in. After a
 * login, the user is chained through handleCompanyList or handleCompanySelect, which store the
 * user's sid and fetch bank status with cmd 104 before the user reaches the callback. Each call
 * subscribes to its own request and reports through DefaultHttpSubscriber on the main thread.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.App;
import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserBankStatus;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.SpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginInteractor {

    private final ApiService apiService;

    @Inject
    public LoginInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * If the user has a non-empty company list, the user is emitted unchanged and no further
     * request is made; otherwise this method follows the same path as handleCompanySelect.
     */
    private Observable handleCompanyList(Map bloc, User user) throws Exception {
        if (ListUtils.isNotEmpty(user.getCompanyList())) {
            return Observable.just(user);
        } else {
            // The sid is written both to shared preferences under "userSID" and to the static
            // App.sid before the cmd 104 request is built.
            SpUtils.getInstance().putString("userSID", user.getSid());
            App.sid = user.getSid();
            String json = JsonUtils.buildCmdBody(104, bloc);
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            // The cmd 104 body reuses the login data map; the bank status flags are copied onto
            // the same User object, which is then emitted.
            return apiService.fetchUserBankStatus(requestBody)
                    .map(new ResultFilter<UserBankStatus>())
                    // copy the bank status flags onto the logged-in user
                    .map(status -> {
                        user.setIsActive(status.getIsActive());
                        user.setIsOpen(status.getIsOpen());
                        user.setIsSign(status.getIsSign());
                        return user;
                    });
        }
    }

    /**
     * Unlike handleCompanyList, this method always stores the sid and fetches bank status,
     * whatever the user's company list holds.
     */
    private Observable handleCompanySelect(Map bloc, User user) throws Exception {
        SpUtils.getInstance().putString("userSID", user.getSid());
        App.sid = user.getSid();
        String json = JsonUtils.buildCmdBody(104, bloc);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return apiService.fetchUserBankStatus(requestBody)
                .map(new ResultFilter<UserBankStatus>())
                // copy the bank status flags onto the logged-in user
                .map(status -> {
                    user.setIsActive(status.getIsActive());
                    user.setIsOpen(status.getIsOpen());
                    user.setIsSign(status.getIsSign());
                    return user;
                });
    }

    /**
     * The image code is sent only when loginType equals "appLogin"; a null loginType throws at
     * equals. The reply is not passed through ResultFilter, so the raw BaseBean reaches the
     * callback.
     */
    public void sendLoginCode(String phone, String loginType, int codeType, int systemType, String imgCode, String timeS, final ResultCallback<BaseBean> callBack) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("systemType", systemType);
        data.put("timeS", timeS);
        if (loginType.equals("appLogin")) {
            data.put("imageCode", imgCode);
        }
        data.put("type", 1);
        String json = JsonUtils.buildCmdBody(119, data);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.performBase(requestBody)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(callBack));
    }

    /**
     * Sends width, height and timeS as cmd 100; the string result passes through ResultFilter
     * before it reaches the callback.
     */
    public void loadImageCode(int w, int h, String timeS, final ResultCallback<String> requestCallBack) {
        Map<String, Object> data = new HashMap<>();
        data.put("w", w);
        data.put("h", h);
        data.put("timeS", timeS);
        String json = JsonUtils.buildCmdBody(100, data);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.queryString(requestBody)
                .map(new ResultFilter<String>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    public void loginWithSmsCode(String phone, String sms, final ResultCallback<User> requestCallBack) {
        Map<String, Object> data = new HashMap<>();
        // The clientId stored in shared preferences is sent as usercid; systemType and appVersion
        // are fixed at 1.
        String cid = SpUtils.getInstance().getString("clientId");
        data.put("phone", phone);
        data.put("smsCode", sms);
        data.put("usercid", cid);
        data.put("systemType", 1);
        data.put("appVersion", 1);
        String json = JsonUtils.buildCmdBody(101, data);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.queryUser(requestBody)
                .map(new ResultFilter<User>())
                .flatMap(user -> handleCompanyList(data, user))
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    public void loginWithCompany(String phone, String sms, String companyId, final ResultCallback<User> requestCallBack) {
        Map<String, Object> data = new HashMap<>();
        String cid = SpUtils.getInstance().getString("clientId");
        data.put("phone", phone);
        data.put("smsCode", sms);
        // A companyId that is not a decimal integer throws NumberFormatException here, before any
        // request is made.
        data.put("companyId", Integer.parseInt(companyId));
        data.put("usercid", cid);
        data.put("systemType", 1);
        data.put("appVersion", 1);
        String json = JsonUtils.buildCmdBody(1010, data);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.queryUser(requestBody)
                .map(new ResultFilter<User>())
                .flatMap(user -> handleCompanySelect(data, user))
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    /**
     * Type 1 selects cmd 115 and type 2 selects cmd 1150, both with an empty data map; the reply
     * goes to the callback unfiltered.
     */
    public void sendAccountRequest(int type, final ResultCallback<BaseBean> requestCallBack) {
        HashMap<String, Object> data = new HashMap<>();
        String json = null;
        switch (type) {
            case 1:
                json = JsonUtils.buildCmdBody(115, data);
                break;
            case 2:
                json = JsonUtils.buildCmdBody(1150, data);
                break;

        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.fetchNestedBase(requestBody)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }
}
