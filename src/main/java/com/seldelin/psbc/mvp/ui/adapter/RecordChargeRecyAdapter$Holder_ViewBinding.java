/*
 * Fills and clears the six text view fields of a RecordChargeRecyAdapter.Holder. The constructor
 * looks up each view by id in the row and stores it, and unbind sets all six back to null. Because
 * unbind clears target first, a second call throws.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RecordChargeRecyAdapter$Holder_ViewBinding implements Unbinder {
    private RecordChargeRecyAdapter.Holder target;

    @UiThread
    public RecordChargeRecyAdapter$Holder_ViewBinding(RecordChargeRecyAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row or the view is not a TextView, and
        // the message names the field.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordChargeRecyAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMonth = null;
        target.tvTitle = null;
        target.tvCompany = null;
        target.tvType = null;
        target.tvDate = null;
        target.tvAmount = null;
    }
}
