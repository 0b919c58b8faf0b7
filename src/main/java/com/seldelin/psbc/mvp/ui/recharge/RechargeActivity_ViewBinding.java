/*
 * Connects RechargeActivity's view fields to its layout and later disconnects them. The
 * constructor looks up each field by id and attaches a debounced click listener to the Next button
 * that calls onViewClicked. unbind nulls every field and removes that listener, and it can succeed
 * only once per binding.
 */
package com.seldelin.psbc.mvp.ui.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.TitleBarView;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is how a second unbind is detected.
     */
    private RechargeActivity target;

    /**
     * Kept only so unbind can remove the Next button's click listener.
     */
    private View contentView;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another class; the
        // quoted text names the field in that error.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mEditMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_commit, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.next_commit, "field 'mBtnNext'", Button.class);
        contentView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not start two
        // recharge requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.amountUnitView = Utils.findRequiredViewAsType(source, R.id.tv_item_amount, "field 'amountUnitView'", AmountUnitView.class);
        target.rlWechatPay = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
        target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select_item, "field 'rlSelect'", RelativeLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'tvEmpty'", TextView.class);
        target.layoutRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'layoutRecharge'", LinearLayout.class);
        target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", ImageView.class);
        target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_ali_pay, "field 'rbAliPay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call finds target already null and throws, so bindings cannot be cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.mEditMoney = null;
        target.mBtnNext = null;
        target.tvItemTitle = null;
        target.amountUnitView = null;
        target.rlWechatPay = null;
        target.rlAliPay = null;
        target.rlSelect = null;
        target.tvEmpty = null;
        target.layoutRecharge = null;
        target.tvNoPay = null;
        target.tvTips = null;
        target.rbWechat = null;
        target.rbAliPay = null;

        // Removes the listener so the button no longer calls into the activity after unbinding.
        contentView.setOnClickListener(null);
        contentView = null;

    }
}
