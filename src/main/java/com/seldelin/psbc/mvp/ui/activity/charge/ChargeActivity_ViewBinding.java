/*
 * ButterKnife binding for ChargeActivity. The constructor looks up each view by id in source and
 * assigns it to the matching field, checked against the given type, and throws if a view is
 * missing or of the wrong type; unbind sets those fields back to null.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class ChargeActivity_ViewBinding implements Unbinder {
    private ChargeActivity target;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the view cannot be
        // bound.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.mMoney1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'mMoney1'", TextView.class);
        target.mMoney2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'mMoney2'", TextView.class);
        target.mMoney3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'mMoney3'", TextView.class);
        target.mMoney4 = Utils.findRequiredViewAsType(source, R.id.money4, "field 'mMoney4'", TextView.class);
        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mEditMoney'", EditText.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargeActivity target = this.target;
        // A second unbind call finds target already null and throws, so the bindings are released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mMoney1 = null;
        target.mMoney2 = null;
        target.mMoney3 = null;
        target.mMoney4 = null;
        target.mEditMoney = null;
        target.mBtnNext = null;
        target.tvHint = null;
    }
}
