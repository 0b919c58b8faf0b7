/*
 * Binds each view field of AccountBankNoActivity from a root view when constructed, and clears
 * those fields when unbound. Each lookup goes by resource id and expects a view of the field's
 * type. A missing required view makes construction fail with a message that names the field.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountBankNoActivity_ViewBinding implements Unbinder {
    private AccountBankNoActivity target;

    @UiThread
    public AccountBankNoActivity_ViewBinding(AccountBankNoActivity target, View source) {
        this.target = target;

        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvOpenOrg = Utils.findRequiredViewAsType(source, R.id.tv_open_org, "field 'tvOpenOrg'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvRevenueType = Utils.findRequiredViewAsType(source, R.id.tv_revenue_type, "field 'tvRevenueType'", TextView.class);
        target.etWordAddr = Utils.findRequiredViewAsType(source, R.id.et_work_addr, "field 'etWordAddr'", EditText.class);
        target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone, "field 'etBankPhone'", EditText.class);
        // Looked up without a cast because tvTips is declared as a plain View.
        target.tvTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBankNoActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardType = null;
        target.tvBankName = null;
        target.tvOpenOrg = null;
        target.btnNext = null;
        target.etCardNo = null;
        target.titleBarView = null;
        target.tvSc = null;
        target.tvProfession = null;
        target.tvRevenueType = null;
        target.etWordAddr = null;
        target.etBankPhone = null;
    }
}
