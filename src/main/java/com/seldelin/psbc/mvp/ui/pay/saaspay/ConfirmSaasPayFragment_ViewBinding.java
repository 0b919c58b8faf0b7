/*
 * Connects each @BindView field of ConfirmSaasPayFragment to the view with the matching id under
 * the given root, and clears those fields again on unbind. The constructor does every lookup at
 * once through Utils.findRequiredViewAsType, which throws with the field's description when a view
 * is missing or has the wrong type. unbind nulls the same fields and drops the stored target, so a
 * second call throws instead of clearing twice. Views the fragment finds itself with findViewById
 * are not touched here.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.PayTimeCounterTextView;

public class ConfirmSaasPayFragment_ViewBinding implements Unbinder {
    /**
     * The only state; null marks the binding as already cleared.
     */
    private ConfirmSaasPayFragment target;

    @UiThread
    public ConfirmSaasPayFragment_ViewBinding(ConfirmSaasPayFragment target, View source) {
        this.target = target;

        target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'itemRecycle'", RecyclerView.class);
        target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
        target.layoutALi = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutALi'", RelativeLayout.class);
        target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
        target.rbALi = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbALi'", ImageView.class);
        target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
        target.layoutUniPay = Utils.findRequiredViewAsType(source, R.id.ll_uni_pay, "field 'layoutUniPay'", LinearLayout.class);
        target.payTimeCounterTextView = Utils.findRequiredViewAsType(source, R.id.pay_time_out_layout, "field 'payTimeCounterTextView'", PayTimeCounterTextView.class);
        target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
        target.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
        target.tvThirdAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount2, "field 'tvThirdAmount2'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'tvUnit'", TextView.class);
        target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
        target.layoutRedBag = Utils.findRequiredViewAsType(source, R.id.ll_redbag, "field 'layoutRedBag'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmSaasPayFragment target = this.target;
        // target is read and cleared before any field is touched, so a repeated call throws
        // IllegalStateException and leaves nothing half-cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, and the null check in the fragment's
        // onDestroy allows for that.
        target.itemRecycle = null;
        target.tvTimeOut = null;
        target.layoutALi = null;
        target.layoutWeChat = null;
        target.rbALi = null;
        target.rbWeChat = null;
        target.layoutUniPay = null;
        target.payTimeCounterTextView = null;
        target.layoutTimeOut = null;
        target.tvThirdAmount1 = null;
        target.tvThirdAmount2 = null;
        target.tvUnit = null;
        target.tvNoPay = null;
        target.layoutRedBag = null;
    }
}
