/*
 * Fills the three view fields of a PayCardItemAdapter.Holder and clears them again. The
 * constructor looks up each view by id in the row and casts it into the holder's field, and unbind
 * sets the same fields to null. unbind works only once because it clears target first.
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

public class PayCardItemAdapter$Holder_ViewBinding implements Unbinder {
    private PayCardItemAdapter.Holder target;

    @UiThread
    public PayCardItemAdapter$Holder_ViewBinding(PayCardItemAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name is put into that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvTitle'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvCardHint= Utils.findRequiredViewAsType(source, R.id.tv_card_hint, "field 'tvCardHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCardItemAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivSelect = null;
        target.tvCardHint = null;
    }
}
