/*
 * Binds and clears the two TextViews of CommonSuccessAlertFragment. ButterKnife.bind constructs it
 * with the dialog's view root and returns it as the fragment's unbinder.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CommonSuccessAlertFragment_ViewBinding implements Unbinder {
    private CommonSuccessAlertFragment fragment;

    @UiThread
    public CommonSuccessAlertFragment_ViewBinding(CommonSuccessAlertFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType throws if an id is missing or the view is not a TextView, so the
        // success layout must contain both ids.
        fragment.tvAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_view,
                "field 'tvAgreeView'", TextView.class);
        fragment.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result,
                "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is nulled first, so a second unbind throws IllegalStateException instead
        // of clearing again.
        CommonSuccessAlertFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.tvAgreeView = null;
        fragment.tvResult = null;
    }
}
