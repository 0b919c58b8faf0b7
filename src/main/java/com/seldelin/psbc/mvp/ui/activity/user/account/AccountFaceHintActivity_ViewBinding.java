/*
 * Binds the agree checkbox, protocol text and Next button of AccountFaceHintActivity by resource
 * id, and nulls them on unbind.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class AccountFaceHintActivity_ViewBinding implements Unbinder {
    private AccountFaceHintActivity target;

    @UiThread
    public AccountFaceHintActivity_ViewBinding(AccountFaceHintActivity target, View source) {
        this.target = target;

        // Each lookup checks both the id and the view type, so the activity's initData can use
        // these fields directly.
        target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountFaceHintActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbxAgree = null;
        target.tvProtocol = null;
        target.btnNext = null;
    }
}
