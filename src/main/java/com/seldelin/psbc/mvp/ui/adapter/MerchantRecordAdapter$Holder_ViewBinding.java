/*
 * Binds the four views of MerchantRecordAdapter.Holder, an avatar and three text fields, by id
 * from a row view, and nulls them again on unbind. The holder must be bound before onBindItem
 * touches its fields.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CircleImageView;

public class MerchantRecordAdapter$Holder_ViewBinding implements Unbinder {
    private MerchantRecordAdapter.Holder target;

    @UiThread
    public MerchantRecordAdapter$Holder_ViewBinding(MerchantRecordAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, so the
        // inflated row layout must contain all four ids with matching view classes.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantRecordAdapter.Holder target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvTime = null;
    }
}
