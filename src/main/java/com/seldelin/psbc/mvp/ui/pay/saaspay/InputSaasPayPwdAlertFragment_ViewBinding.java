/*
 * Binds the views of an InputSaasPayPwdAlertFragment and releases them again. The constructor
 * looks up each required view by id in the given root view and stores it in the fragment's
 * matching field. unbind nulls those fields and drops the target, and it may run only once per
 * binding object.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;

public class InputSaasPayPwdAlertFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private InputSaasPayPwdAlertFragment target;

    @UiThread
    public InputSaasPayPwdAlertFragment_ViewBinding(InputSaasPayPwdAlertFragment target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        target.tvSpecialAmount = Utils.findRequiredViewAsType(source, R.id.tv_special_amount, "field 'tvSpecialAmount'", TextView.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", CodeEditText.class);
        target.btnForgetPwd = Utils.findRequiredViewAsType(source, R.id.btn_forget_pay_pwd, "field 'btnForgetPwd'", TextView.class);
        target.tvNoPwdProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvNoPwdProtocol'", TextView.class);
        target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
        target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputSaasPayPwdAlertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind fails at the check above
        // instead of silently running again.
        this.target = null;

        target.ivClose = null;
        target.tvAmount = null;
        target.tvSpecialAmount = null;
        target.passwordView = null;
        target.btnForgetPwd = null;
        target.tvNoPwdProtocol = null;
        target.cbxAgree = null;
        target.llAgree = null;
    }
}
