/*
 * Connects ShopPicListFragment's ivClose and recyclerView fields to views found inside a source
 * view, failing if either view is missing or has the wrong type. unbind clears those two fields
 * along with the stored target, and calling unbind a second time throws.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ShopPicListFragment_ViewBinding implements Unbinder {
    private ShopPicListFragment target;

    @UiThread
    public ShopPicListFragment_ViewBinding(ShopPicListFragment target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopPicListFragment target = this.target;
        // Because the target is set to null afterwards, any later unbind call stops here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.recyclerView = null;
    }
}
