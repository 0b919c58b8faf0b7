/*
 * Binds OrderTypeListActivity's title bar and recycler view by id, and nulls both on unbind.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class OrderTypeListActivity_ViewBinding implements Unbinder {
    private OrderTypeListActivity target;

    @UiThread
    public OrderTypeListActivity_ViewBinding(OrderTypeListActivity target, View source) {
        this.target = target;

        // Binding throws if either id is missing or the found view has a different type, so the
        // activity's layout must provide both views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTypeListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerview = null;
    }
}
