/*
 * Binds the six views that ShowBankInfoFragment reads and writes, and later clears them. The
 * constructor looks up each id in the given view and casts it to the field's type, and unbind
 * nulls all six fields.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ShowBankInfoFragment_ViewBinding implements Unbinder {
    private ShowBankInfoFragment target;

    @UiThread
    public ShowBankInfoFragment_ViewBinding(ShowBankInfoFragment showBankInfoFragment, View view) {
        this.target = showBankInfoFragment;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout must contain all six ids with these widget types.
        showBankInfoFragment.btnLayout = Utils.findRequiredViewAsType(view, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
        showBankInfoFragment.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        showBankInfoFragment.tvIdCard = Utils.findRequiredViewAsType(view, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        showBankInfoFragment.tvBankCard = Utils.findRequiredViewAsType(view, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        showBankInfoFragment.ivBankEye = Utils.findRequiredViewAsType(view, R.id.iv_bank_eye, "field 'ivBankEye'", ImageView.class);
        showBankInfoFragment.ivIdEye = Utils.findRequiredViewAsType(view, R.id.iv_id_eye, "field 'ivIdEye'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShowBankInfoFragment showBankInfoFragment = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (showBankInfoFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields lets the fragment drop its references to the views of a closed
        // dialog.
        showBankInfoFragment.btnLayout = null;
        showBankInfoFragment.tvName = null;
        showBankInfoFragment.tvIdCard = null;
        showBankInfoFragment.tvBankCard = null;
        showBankInfoFragment.ivBankEye = null;
        showBankInfoFragment.ivIdEye = null;
    }
}
