/*
 * Connects SelectDateActivity's annotated fields to views in an inflated layout and sends clicks
 * from seven views to its onViewClicked. The constructor looks up each view by ID, assigns it to
 * the activity's field, and for clickable views stores the view locally and sets a listener.
 * unbind reverses this: it nulls the activity's fields, removes every listener, and may be called
 * only once.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private SelectDateActivity target;

    /**
     * These hold clickable views so unbind can detach their listeners; views without a click
     * handler are only assigned to the activity.
     */
    private View viewChangeSelect;
    private View viewTitleLeftBtn;
    private View viewMonth;
    private View viewImgDelete;
    private View viewEndDay;
    private View viewStartDay;
    private View viewTitleRight;

    @UiThread

    public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.title_left_txt, "field 'tvLeft'", TextView.class);
        // This view is both a field and a click source, so it is looked up untyped first, then
        // cast for the field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.title_right_txt, "field 'tvRight'", TextView.class);
        viewTitleRight = view;
        // DebouncingOnClickListener drops a second click that arrives too soon after the first, so
        // a quick double tap on confirm triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
        target.tvDaySelect = Utils.findRequiredViewAsType(source, R.id.tv_day_select, "field 'tvDaySelect'", TextView.class);
        // The view variable is reused for each lookup; each view is stored in its own field before
        // the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_start_day, "field 'tvStartDay' and method 'onViewClicked'");
        target.tvStartDay = Utils.castView(view, R.id.tv_start_day, "field 'tvStartDay'", TextView.class);
        viewStartDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_end_day, "field 'tvEndDay' and method 'onViewClicked'");
        target.tvEndDay = Utils.castView(view, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
        viewEndDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // title_left_btn, ll_change_select and img_delete have no activity field; they are kept
        // here only so their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
        viewTitleLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_change_select, "method 'onViewClicked'");
        viewChangeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


    /**
     * Must run on a bound instance; the activity's view fields are null afterwards, so
     * onViewClicked must not run after this.
     */
    @Override
    public void unbind() {
        SelectDateActivity target = this.target;
        // A second call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvRight = null;
        target.llDay = null;
        target.tvDaySelect = null;
        target.tvStartDay = null;
        target.tvEndDay = null;
        target.llMonth = null;
        target.tvMonth = null;

        // Clearing listeners stops the views from holding on to the activity after unbind.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewStartDay.setOnClickListener(null);
        viewStartDay = null;
        viewEndDay.setOnClickListener(null);
        viewEndDay = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewTitleLeftBtn.setOnClickListener(null);
        viewTitleLeftBtn = null;
        viewChangeSelect.setOnClickListener(null);
        viewChangeSelect = null;
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
    }
}
