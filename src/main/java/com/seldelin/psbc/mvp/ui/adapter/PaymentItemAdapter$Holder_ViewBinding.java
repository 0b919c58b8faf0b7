/*
 * Fills and clears the single PropertyLayout field of a PaymentItemAdapter.Holder. The constructor
 * finds the view by id in the row, and unbind sets the field to null, throwing if it is called a
 * second time.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.PropertyLayout;

public class PaymentItemAdapter$Holder_ViewBinding implements Unbinder {
    private PaymentItemAdapter.Holder target;

    @UiThread
    public PaymentItemAdapter$Holder_ViewBinding(PaymentItemAdapter.Holder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or that view is not a PropertyLayout.
        target.propertyLayout = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'propertyLayout'", PropertyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentItemAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.propertyLayout = null;
    }
}
