/*
 * Connects ElectricAccountActivity's view fields to the inflated layout by id and sends clicks on
 * rl_left to onViewClicked. The constructor does all lookups with ButterKnife's required-view
 * helpers, which fail when an id is missing or has the wrong type. unbind reverses this by
 * clearing the fields and the listener.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class ElectricAccountActivity_ViewBinding implements Unbinder {
    private ElectricAccountActivity activity;
    /**
     * Kept only so unbind can detach the listener it set.
     */
    private View clickView;

    @UiThread
    public ElectricAccountActivity_ViewBinding(final ElectricAccountActivity target, View view) {
        this.activity = target;

        target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.recyView = Utils.findRequiredViewAsType(view, R.id.recy_view, "field 'recyView'", RecyclerView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(view, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvMaxPendingAmount = Utils.findRequiredViewAsType(view, R.id.tv_max_pending_amount, "field 'tvMaxPendingAmount'", TextView.class);

        clickView = Utils.findRequiredView(view, R.id.rl_left, "method 'onViewClicked'");
        // ButterKnife's debouncing listener collapses rapid repeat clicks into one call, so a
        // double tap does not finish the activity twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricAccountActivity target = activity;
        // activity is nulled right after this check, so a second unbind is detected and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tvAmount = null;
        target.recyView = null;
        target.tvCardNum = null;
        target.titleBarView = null;
        target.tvHint = null;
        target.tvMaxPendingAmount = null;

        // Removing the listener drops the anonymous class's reference to the target activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
