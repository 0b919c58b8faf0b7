/*
 * Binds three views of RedPacketDialogFragment from an inflated layout and later clears them. The
 * constructor looks up each view by id and casts it to the field's type, and unbind nulls those
 * fields so the fragment drops its view references.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RedPacketDialogFragment_ViewBinding implements Unbinder {
    private RedPacketDialogFragment target;

    @UiThread
    public RedPacketDialogFragment_ViewBinding(RedPacketDialogFragment redPacketDialogFragment, View view) {
        this.target = redPacketDialogFragment;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the view or the view has another type.
        redPacketDialogFragment.tvContent = Utils.findRequiredViewAsType(view, R.id.mount_redpack, "field 'tvContent'", TextView.class);
        redPacketDialogFragment.tvCacncel = Utils.findRequiredViewAsType(view, R.id.iv_cancel_btn, "field 'tvCacncel'", ImageView.class);
        redPacketDialogFragment.tvRedPack = Utils.findRequiredViewAsType(view, R.id.btn_redpack, "field 'tvRedPack'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RedPacketDialogFragment redPacketDialogFragment = this.target;
        // A second unbind finds target already null and throws.
        if (redPacketDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        redPacketDialogFragment.tvContent = null;
        redPacketDialogFragment.tvCacncel = null;
        redPacketDialogFragment.tvRedPack = null;
    }
}
