/*
 * Binds the confirmation screen's thirteen view fields and clears them. The constructor looks up
 * each id under the source view and writes the cast view into PayCreditCardConfirmActivity's
 * package-visible fields, which initData then fills with repayment details. unbind nulls the same
 * fields and may be called only once.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class PayCreditCardConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; afterwards it is null, which marks the bindings as cleared.
     */
    private PayCreditCardConfirmActivity target;

    @UiThread
    public PayCreditCardConfirmActivity_ViewBinding(PayCreditCardConfirmActivity target, View source) {
        this.target = target;

        // A missing id fails at once with an error naming the quoted field, rather than leaving a
        // null for initData to hit later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", RelativeLayout.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // etSubbranch is cast to TextView here, matching the field type in the activity; the et
        // prefix does not mean an EditText.
        target.etSubbranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubbranch'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'tvProfitMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCreditCardConfirmActivity target = this.target;
        // A second unbind throws rather than silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the guard above catches a repeat call.
        this.target = null;

        target.titleBar = null;
        target.tvName = null;
        target.tvCardNo = null;
        target.tvBank = null;
        target.layoutCompanyName = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.etSubbranch = null;
        target.llSelect = null;
        target.tvAmount = null;
        target.tvBalance = null;
        target.btnNext = null;
        target.tvProfitMoney = null;
    }
}
