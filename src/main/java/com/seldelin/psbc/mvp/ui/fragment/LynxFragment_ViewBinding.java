/*
 * Binds the single FrameLayout container of LynxFragment and clears it on unbind. The constructor
 * throws if fl_lynx_view is missing or is not a FrameLayout.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class LynxFragment_ViewBinding implements Unbinder {

    private LynxFragment target;

    @UiThread
    public LynxFragment_ViewBinding(LynxFragment target, View source) {
        this.target = target;
        target.flLynxView = Utils.findRequiredViewAsType(source, R.id.fl_lynx_view, "field 'flLynxView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LynxFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes a second unbind fail the check above.
        this.target = null;

        target.flLynxView = null;
    }
}
