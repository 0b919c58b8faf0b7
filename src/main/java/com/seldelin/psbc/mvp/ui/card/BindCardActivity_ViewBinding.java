/*
 * Looks up the six views a BindCardActivity uses and stores them in its fields. No click listeners
 * are attached here, because the activity sets its own in initData. unbind nulls those fields once
 * and throws if called again.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ContentWithSpaceEditText;
import com.lwjfork.code.CodeEditText;

public class BindCardActivity_ViewBinding implements Unbinder {
    private BindCardActivity target;

    @UiThread
    public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
        this.target = target;

        target.llLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'llLeft'", RelativeLayout.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ContentWithSpaceEditText.class);
        target.inputCodeView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'inputCodeView'", CodeEditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
        // viewTel is bound as a plain View with no type check, since only its click listener is
        // used.
        target.viewTel = Utils.findRequiredView(source, R.id.view_tel, "field 'viewTel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared while the activity's fields can still be
        // reached through it.
        BindCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llLeft = null;
        target.etCardNo = null;
        target.inputCodeView = null;
        target.btnCommit = null;
        target.ivDel = null;
        target.viewTel = null;

    }
}
