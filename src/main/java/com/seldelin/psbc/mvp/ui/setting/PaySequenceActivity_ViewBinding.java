/*
 * Binds the four views PaySequenceActivity uses from the inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PaySequenceActivity_ViewBinding implements Unbinder {
    private PaySequenceActivity target;

    @UiThread
    public PaySequenceActivity_ViewBinding(PaySequenceActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has the wrong type. The string names the
        // field in that error.
        target.stSwitch = Utils.findRequiredViewAsType(source, R.id.st_pay, "field 'stSwitch'", Switch.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", SwipeRecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recyclerView1'", SwipeRecyclerView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'layoutContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySequenceActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.stSwitch = null;
        target.recyclerView = null;
        target.recyclerView1 = null;
        target.layoutContent = null;
    }
}
