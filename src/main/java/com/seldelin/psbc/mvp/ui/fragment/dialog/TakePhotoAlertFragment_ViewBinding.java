/*
 * Binds and clears btnOk, the only view TakePhotoAlertFragment needs. The constructor fails with
 * an exception if R.id.btn_ok is missing or is not a Button.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class TakePhotoAlertFragment_ViewBinding implements Unbinder {
    private TakePhotoAlertFragment target;

    @UiThread
    public TakePhotoAlertFragment_ViewBinding(TakePhotoAlertFragment takePhotoAlertFragment, View view) {
        this.target = takePhotoAlertFragment;
        takePhotoAlertFragment.btnOk = Utils.findRequiredViewAsType(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TakePhotoAlertFragment takePhotoAlertFragment = this.target;
        // A second unbind throws, because the first one set target to null; unbind also nulls
        // btnOk so the fragment no longer holds the button.
        if (takePhotoAlertFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        takePhotoAlertFragment.btnOk = null;
    }
}
