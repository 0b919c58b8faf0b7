/*
 * Connects FindLoginPwdActivity's phone and password fields, login button and timer to the
 * inflated layout by id, using ButterKnife's required-view lookups, which fail when an id is
 * missing or has the wrong type. unbind nulls those fields again. Click listeners are set by the
 * activity itself in initData, not here.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;

public class FindLoginPwdActivity_ViewBinding implements Unbinder {
    private FindLoginPwdActivity activity;

    @UiThread
    public FindLoginPwdActivity_ViewBinding(FindLoginPwdActivity target, View view) {
        this.activity = target;

        target.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.timerLayout = Utils.findRequiredViewAsType(view, R.id.tl_code, "field 'timerLayout'", TimerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindLoginPwdActivity target = activity;
        // activity is nulled right after this check, so a repeated unbind throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.etPhone = null;
        target.etPwd = null;
        target.mBtnLogin = null;
        target.timerLayout = null;
    }
}
