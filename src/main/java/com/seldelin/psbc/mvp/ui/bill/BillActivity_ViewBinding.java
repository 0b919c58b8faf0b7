/*
 * Wires a BillActivity to its layout. The constructor looks up each annotated view in the source
 * view and stores it in the activity's fields. It then attaches click listeners to the three tab
 * layouts, and each listener forwards to onViewClick. unbind reverses this by nulling the
 * activity's fields and detaching the listeners. It works once per instance, and a second call
 * throws.
 */
package com.seldelin.psbc.mvp.ui.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class BillActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeat unbind is detected.
     */
    private BillActivity target;

    /**
     * The three tab layouts are kept only so unbind can detach their click listeners.
     */
    private View storeLayoutView;
    private View timeLayoutView;
    private View peopleLayoutView;

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the field name in its message if the id is missing or the view
        // has a different type, so a layout mismatch shows up at bind time rather than as a null
        // later.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.storeText = Utils.findRequiredViewAsType(source, R.id.bill_store_text, "field 'storeText'", TextView.class);
        target.storeImage = Utils.findRequiredViewAsType(source, R.id.bill_store_image, "field 'storeImage'", ImageView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.bill_time_text, "field 'timeText'", TextView.class);
        target.timeImage = Utils.findRequiredViewAsType(source, R.id.bill_time_image, "field 'timeImage'", ImageView.class);
        target.peopleText = Utils.findRequiredViewAsType(source, R.id.bill_people_text, "field 'peopleText'", TextView.class);
        target.peopleImage = Utils.findRequiredViewAsType(source, R.id.bill_people_image, "field 'peopleImage'", ImageView.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.bill_filter_view, "field 'filterView'", BillFilterView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recycle_view, "field 'recyclerView'", CustomRecyclerView.class);
        target.businessCountView = Utils.findRequiredViewAsType(source, R.id.bill_business_count, "field 'businessCountView'", TextView.class);
        target.moneyCountView = Utils.findRequiredViewAsType(source, R.id.bill_money_count, "field 'moneyCountView'", TextView.class);
        // The method name in the message is what the error reports if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.bill_store_layout, "method 'onViewClick'");
        storeLayoutView = view;
        // The debouncing listener ignores clicks that arrive before the re-enable it posts to the
        // main thread has run, so a quick double tap cannot open and then immediately close the
        // filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on unchanged so onViewClick can branch on its id.
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bill_time_layout, "method 'onViewClick'");
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bill_people_layout, "method 'onViewClick'");
        peopleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // reachable through it.
        BillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.storeText = null;
        target.storeImage = null;
        target.timeText = null;
        target.timeImage = null;
        target.peopleText = null;
        target.peopleImage = null;
        target.filterView = null;
        target.recyclerView = null;
        target.businessCountView = null;
        target.moneyCountView = null;

        // Listeners are detached so the layout views no longer hold a reference to the activity
        // after unbinding.
        storeLayoutView.setOnClickListener(null);
        storeLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        peopleLayoutView.setOnClickListener(null);
        peopleLayoutView = null;
    }
}
