/*
 * Binds PickUpGoodsActivity's six view fields by id and routes clicks on three header containers
 * to its onViewClicked handler. The containers are kept in fields so that unbind can detach their
 * listeners. unbind clears the activity's view references and throws if it is called twice.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PickUpGoodsActivity_ViewBinding implements Unbinder {
    private PickUpGoodsActivity target;
    private View llLeft;
    private View llBinding;
    private View llInfo;

    @UiThread
    public PickUpGoodsActivity_ViewBinding(PickUpGoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view's class does not match, so the
        // layout must hold all nine ids. Note that tv_content binds to the field named textView.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'textView'", TextView.class);
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        // ll_notice gets no click listener here; the activity sets its own listener in initData.
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'noticeLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        this.llLeft = view;
        // All three listeners pass the clicked view on, and onViewClicked picks the action from
        // its id. Debouncing ignores a click that arrives before the previous accepted one is
        // released on the main thread, so a fast double tap on ll_binding opens MyRecordActivity
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_binding, "method 'onViewClicked'");
        this.llBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        this.llInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUpGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared here so that a repeated unbind hits the check above.
        this.target = null;

        target.tvAmount = null;
        target.recyView = null;
        target.llNoData = null;
        target.textView = null;
        target.ivUp = null;
        target.noticeLayout = null;

        // Each listener captures target, so detaching them keeps the views from calling
        // onViewClicked after unbind. The listener the activity set on noticeLayout is not removed
        // here.
        llLeft.setOnClickListener(null);
        llLeft = null;
        llBinding.setOnClickListener(null);
        llBinding = null;
        llInfo.setOnClickListener(null);
        llInfo = null;
    }
}
