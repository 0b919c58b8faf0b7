/*
 * Connects HomePrivacyToastActivity's annotated view fields and its click handler to views inside
 * a given root view. The constructor looks up each id, failing if a required view is missing or
 * has the wrong type, and assigns the activity's fields. It then attaches a debouncing listener to
 * the three buttons, and each listener forwards to onViewClick. The clickable views are also kept
 * in this object's own fields so unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomePrivacyToastActivity_ViewBinding implements Unbinder {
    private HomePrivacyToastActivity target;

    private View knowView;
    private View noAgreeView;
    private View agreeView;

    @UiThread
    public HomePrivacyToastActivity_ViewBinding(final HomePrivacyToastActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
        // know_view is both a bound field and a click target, so it is found once, then cast for
        // the field, and the raw view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.know_view, "field 'knowView' and method 'onViewClick'");
        target.knowView = Utils.castView(view, R.id.know_view, "field 'knowView'", TextView.class);
        knowView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a fast double tap runs onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
        // no_agree_view and agree_view are only click targets, so they are looked up without a
        // type cast and never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.no_agree_view, "method 'onViewClick'");
        noAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePrivacyToastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleView = null;
        target.contentView = null;
        target.knowView = null;
        target.btnLayout = null;
        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the activity.
        knowView.setOnClickListener(null);
        knowView = null;
        noAgreeView.setOnClickListener(null);
        noAgreeView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
