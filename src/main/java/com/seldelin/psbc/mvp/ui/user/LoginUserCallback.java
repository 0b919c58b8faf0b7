/*
 * Handles the user-info reply that comes after a one-key login and ends the login flow. It saves
 * the user. With exactly one application, it hands a result back to the calling activity.
 * Otherwise it closes App.uniMP when that is set and opens TabActivity. Both paths close the auth
 * page, finish the LoginActivity and post LoginIn on RxBus. It reaches that activity and the auth
 * page through the UserInfoCallback's OneKeyLoginHelper.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.Intent;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;

import contract.UserInfoView;

class LoginUserCallback implements UserInfoView {
    final UserInfoCallback callback;

    LoginUserCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onUserInfo(User user) {
        UserDataUtils.saveUser(user);
        // This branch returns result code 200041 with "respond"="success" to the caller instead of
        // opening the tab screen.
        if (user.getApplicationCount() == 1) {

            Intent intent = new Intent();
            intent.putExtra("respond", "success");
            callback.helper.activity.setResult(200041, intent);

            callback.helper.quitAuth();
            callback.helper.activity.finish();
        } else {
            if (App.uniMP != null) {
                App.uniMP.closeUniMP();
            }
            callback.helper.quitAuth();
            callback.helper.activity.finish();
            UiUtils.startActivity(callback.helper.activity, TabActivity.class);
        }


        // This is posted in both branches, after finish(), so subscribers hear of the login
        // whichever screen follows.
        RxBus.getInstance().post(new LoginIn());
    }

    @Override
    public void onUserInfoError() {
        // On failure the auth page and activity still close, but no user is saved and no LoginIn
        // is posted.
        ToastUtils.show("获取用户信息失败");
        callback.helper.quitAuth();
        callback.helper.activity.finish();
    }
}
