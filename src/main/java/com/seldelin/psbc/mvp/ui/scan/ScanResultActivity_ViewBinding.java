/*
 * ButterKnife binding for ScanResultActivity. The constructor looks up each of the ten annotated
 * views by id and assigns it to the activity's field. unbind() nulls those fields and forgets the
 * activity, and a second call is rejected.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.TitleBarView;

public class ScanResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); unbind() uses it to detect a repeated call.
     */
    private ScanResultActivity target;

    @UiThread
    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // the wrong type; the quoted field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.cardviewInfo = Utils.findRequiredViewAsType(source, R.id.cardview_info, "field 'cardviewInfo'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", FrameLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
        target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_red_bag, "field 'tvRedBag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanResultActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views so the activity no longer holds the destroyed
        // layout.
        target.titleBar = null;
        target.ivResult = null;
        target.tvPay = null;
        target.cardviewInfo = null;
        target.btnNext = null;
        target.tvTips = null;
        target.llPaySuccess = null;
        target.tvAmount = null;
        target.recyView = null;
        target.tvRedBag = null;
    }
}
