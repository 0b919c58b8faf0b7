/*
 * Connects the annotated view fields of ConfirmPayFragment to views in an inflated layout, then
 * clears them again later. The constructor looks up each id in source and assigns the result to
 * the matching fragment field, and unbind sets those same fields back to null. Fields that the
 * fragment fills itself with findViewById in initView are not touched here. Each binder instance
 * serves one fragment and one view tree, and it can be unbound only once.
 */
package com.seldelin.psbc.mvp.ui.activity.pay;

import android.view.View;
import android.widget.Button;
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

/**
 * Provides unbinding from Butter Knife.
 */
public class ConfirmPayFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private ConfirmPayFragment target;

    /**
     * Must run on the UI thread after the layout is inflated and before initView reads these
     * fields. findRequiredViewAsType throws, naming the field from its description string, when an
     * id is missing from source or belongs to a view of another type. So a layout edit that drops
     * or retypes one of these ids fails here, not later at first use.
     */
    @UiThread
    public ConfirmPayFragment_ViewBinding(ConfirmPayFragment target, View source) {
        this.target = target;

        target.tvFirstIntegral = Utils.findRequiredViewAsType(source, R.id.tv_first_integral, "field 'tvFirstIntegral'", TextView.class);
        target.tvSecondIntegral = Utils.findRequiredViewAsType(source, R.id.tv_second_integral, "field 'tvSecondIntegral'", TextView.class);
        target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_specail_name, "field 'tvSpecialName'", TextView.class);
        target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
        target.layoutALi = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutALi'", RelativeLayout.class);
        target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
        target.rbALi = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbALi'", ImageView.class);
        target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
        target.layoutUniPay = Utils.findRequiredViewAsType(source, R.id.ll_uni_pay, "field 'layoutUniPay'", LinearLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'tvOrderId'", TextView.class);
        target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
        target.layoutIntegral1 = Utils.findRequiredViewAsType(source, R.id.ll_first_integral, "field 'layoutIntegral1'", RelativeLayout.class);
        target.layoutIntegral2 = Utils.findRequiredViewAsType(source, R.id.ll_second_integral, "field 'layoutIntegral2'", RelativeLayout.class);
        target.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
        target.tvThirdAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount2, "field 'tvThirdAmount2'", TextView.class);
        // mBtnCommit and the fragment's commitButton both end up pointing at the same R.id.commit
        // view.
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mBtnCommit'", Button.class);
        target.layoutYc = Utils.findRequiredViewAsType(source, R.id.rl_yc_pay, "field 'layoutYc'", RelativeLayout.class);
        target.tvThirdAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount3, "field 'tvThirdAmount3'", TextView.class);
        target.rbYc = Utils.findRequiredViewAsType(source, R.id.rb_yc, "field 'rbYc'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutAddBank = Utils.findRequiredViewAsType(source, R.id.ll_add_bank, "field 'layoutAddBank'", LinearLayout.class);
        target.ivNormalSelect = Utils.findRequiredViewAsType(source, R.id.iv_normal_select, "field 'ivNormalSelect'", ImageView.class);
        target.ivSepcialSelect = Utils.findRequiredViewAsType(source, R.id.iv_sepcial_select, "field 'ivSepcialSelect'", ImageView.class);
        // lineNormal and lineBank are declared as plain View, so they use findRequiredView with no
        // type check.
        target.lineNormal = Utils.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
        target.tvNoramlTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNoramlTitle'", TextView.class);
        target.lineBank = Utils.findRequiredView(source, R.id.line_bank, "field 'lineBank'");
        target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
        target.tvNormalDiscountHint = Utils.findRequiredViewAsType(source, R.id.tv_normal_discount_hint, "field 'tvNormalDiscountHint'", TextView.class);
        target.tvSpecialDiscountHint = Utils.findRequiredViewAsType(source, R.id.tv_special_discount_hint, "field 'tvSpecialDiscountHint'", TextView.class);
    }

    /**
     * Clears target first and throws if it was already cleared, so each binding is unbound at most
     * once. Afterwards the fragment's bound fields are null, and any code reading them would
     * throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConfirmPayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each view reference so the fragment no longer holds on to the old view tree.
        target.tvFirstIntegral = null;
        target.tvSecondIntegral = null;
        target.tvSpecialName = null;
        target.tvTimeOut = null;
        target.layoutALi = null;
        target.layoutWeChat = null;
        target.rbALi = null;
        target.rbWeChat = null;
        target.layoutUniPay = null;
        target.tvOrderId = null;
        target.layoutTimeOut = null;
        target.layoutIntegral1 = null;
        target.layoutIntegral2 = null;
        target.tvThirdAmount1 = null;
        target.tvThirdAmount2 = null;
        target.mBtnCommit = null;
        target.layoutYc = null;
        target.tvThirdAmount3 = null;
        target.rbYc = null;
        target.recyclerView = null;
        target.layoutAddBank = null;
        target.ivNormalSelect = null;
        target.ivSepcialSelect = null;
        target.lineNormal = null;
        target.tvNoramlTitle = null;
        target.lineBank = null;
        target.tvBankTitle = null;
        target.tvNormalDiscountHint = null;
        target.tvSpecialDiscountHint = null;
    }
}
