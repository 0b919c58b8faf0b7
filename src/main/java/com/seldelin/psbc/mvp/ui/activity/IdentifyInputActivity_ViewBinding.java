/*
 * Connects the identity-input activity to its layout. The constructor finds four views in the
 * given root and stores them in the activity's fields. unbind clears those fields and detaches the
 * target, and it may be called only once.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

/**
 * 实名认证页
 */

public class IdentifyInputActivity_ViewBinding implements Unbinder {
    private IdentifyInputActivity target;


    @UiThread
    public IdentifyInputActivity_ViewBinding(IdentifyInputActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when an id is missing or its
        // view is of another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);

        target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
        target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);

    }

    @Override
    public void unbind() {
        IdentifyInputActivity target = this.target;
        // A second unbind throws, because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before the fields are cleared, so a failure partway still marks
        // the binding as cleared.
        this.target = null;

        target.titleBar = null;
        target.etPersonalName = null;
        target.etPersonId = null;
        target.btnOk = null;
    }
}
