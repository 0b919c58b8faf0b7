/*
 * Binds the layout's tv_content view to tvContent on the target activity when constructed, and
 * clears that field in unbind.
 */
package com.seldelin.psbc.mvp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ServerErrorActivity_ViewBinding implements Unbinder {
    private ServerErrorActivity target;

    @UiThread
    public ServerErrorActivity_ViewBinding(ServerErrorActivity target, View source) {
        this.target = target;

        // Butter Knife throws if the layout has no tv_content view or it is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerErrorActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
