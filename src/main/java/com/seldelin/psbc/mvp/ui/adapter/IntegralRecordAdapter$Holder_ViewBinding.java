/*
 * Wires IntegralRecordAdapter.Holder's three TextView fields to views found by id inside a row
 * view, and clears them again on unbind. The constructor fills the fields once, and unbind may run
 * only once per instance.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class IntegralRecordAdapter$Holder_ViewBinding implements Unbinder {
    private IntegralRecordAdapter.Holder target;

    @UiThread
    public IntegralRecordAdapter$Holder_ViewBinding(IntegralRecordAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row lacks the id or the view there is not a
        // TextView, so the inflated row layout must hold all three ids; note that tvName is looked
        // up under tv_title.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRecordAdapter.Holder target = this.target;
        // Reading target and nulling it before clearing the fields makes a repeated unbind call
        // throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvName = null;
        target.tvDate = null;
    }
}
