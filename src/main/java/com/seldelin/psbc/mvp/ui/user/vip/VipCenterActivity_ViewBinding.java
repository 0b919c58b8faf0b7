/*
 * ButterKnife binding that finds title_bar in the given view, assigns it to the activity's
 * titleBarView, and clears that field again on unbind.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class VipCenterActivity_ViewBinding implements Unbinder {
    private VipCenterActivity target;

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity target, View view) {
        this.target = target;
        // Fails if title_bar is missing or is not a TitleBarView, so the layout must provide it.
        target.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipCenterActivity target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBarView = null;
    }
}
