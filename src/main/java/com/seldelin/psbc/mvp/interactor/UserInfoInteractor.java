/*
 * Loads the user profile and bank card data. getUserInfo chains two requests: command 105 fetches
 * the User, then loadUserStatus stores its sid, sends command 104 and copies the active, open and
 * sign flags from the returned UserBankStatus onto that same User. The callback receives the User
 * only after both requests succeed. getBankCardInfo and getBankCardDetail each send an empty map,
 * under commands 102 and 103, and deliver a BankCardBean.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.App;
import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserBankStatus;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.SpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoInteractor {
    private final ApiService apiService;

    @Inject
    public UserInfoInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The sid is saved to preferences and App.sid before the status request is built, so it
     * stays stored even if that request fails.
     */
    private Observable loadUserStatus(final Map map, User user) throws Exception {
        SpUtils.getInstance().putString("userSID", user.getSid());
        App.sid = user.getSid();
        // The map passed in from getUserInfo is reused here, so the 104 request carries the same
        // empty parameters as the 105 request.
        String body = JsonUtils.buildCmdBody(104, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);

        // copy the bank status flags onto the loaded user
        return apiService.fetchUserBankStatus(requestBody)
                .map(new ResultFilter<>())
                .map((UserBankStatus status) -> {
                    // The User from the first request is changed in place and returned, so the
                    // callback gets the profile with these three flags replaced by the status
                    // values.
                    user.setIsActive(status.getIsActive());
                    user.setIsOpen(status.getIsOpen());
                    user.setIsSign(status.getIsSign());
                    return user;
                });
    }

    public void getBankCardInfo(ResultCallback<BankCardBean> requestCallBack) {
        Map<String, Object> example = new HashMap<>();
        String body = JsonUtils.buildCmdBody(102, example);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        apiService.fetchBankCardBean(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Identical to getBankCardInfo except that it uses command 103 instead of 102; both call
     * fetchBankCardBean.
     */
    public void getBankCardDetail(final ResultCallback<BankCardBean> requestCallBack) {
        Map<String, Object> example = new HashMap<>();
        String body = JsonUtils.buildCmdBody(103, example);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        apiService.fetchBankCardBean(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void getUserInfo(final ResultCallback<User> requestCallBack) {
        // This raw, empty map is captured by the flatMap lambda and reused for the second request.
        final Map map = new HashMap();
        String body = JsonUtils.buildCmdBody(105, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        // flatMap runs loadUserStatus only after ResultFilter yields a User. If either request
        // fails, the error goes through DefaultHttpSubscriber to the callback and the bank flags
        // are never copied.
        apiService.fetchUserProfile(requestBody)
                .map(new ResultFilter<>())
                .flatMap(user -> loadUserStatus(map, user))
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
