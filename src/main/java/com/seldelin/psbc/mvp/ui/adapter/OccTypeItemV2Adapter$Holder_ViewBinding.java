/*
 * Fills OccTypeItemV2Adapter.Holder's title text and select icon by id from a row view, and nulls
 * both on unbind. The lookups throw if either id is missing or holds the wrong view type, and a
 * second unbind throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class OccTypeItemV2Adapter$Holder_ViewBinding implements Unbinder {
    private OccTypeItemV2Adapter.Holder target;

    @UiThread
    public OccTypeItemV2Adapter$Holder_ViewBinding(OccTypeItemV2Adapter.Holder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OccTypeItemV2Adapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSelect = null;
    }
}
