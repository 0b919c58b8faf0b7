/*
 * Binds the credit card entry screen's thirteen view fields from an inflated layout, and clears
 * them again. The constructor looks up each id under the source view and writes the typed view
 * straight into the activity's package-visible fields, so it must run on the UI thread after the
 * layout exists. unbind then nulls the same fields, detaches the activity, and can run only once.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class PayCreditCardAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private PayCreditCardAddActivity target;

    @UiThread
    public PayCreditCardAddActivity_ViewBinding(PayCreditCardAddActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id fails here with an error naming the quoted field,
        // and the class argument casts the found view to the field's type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", RelativeLayout.class);
        target.tvPaynumNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_paynum_num_title, "field 'tvPaynumNumTitle'", TextView.class);
        target.etSubbranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubbranch'", EditText.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        // etProvince is filled from the view with id et_addr. It and etCity are TextViews despite
        // the et prefix, so layout changes to those ids must keep views that are
        // TextView-compatible.
        target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etProvince'", TextView.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCreditCardAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so a later unbind throws instead
        // of touching the activity again.
        this.target = null;

        target.titleBar = null;
        target.etName = null;
        target.etCardNo = null;
        target.tvBank = null;
        target.layoutCompanyName = null;
        target.tvPaynumNumTitle = null;
        target.etSubbranch = null;
        target.llSelect = null;
        target.etAmount = null;
        target.etBalance = null;
        target.btnNext = null;
        target.etProvince = null;
        target.etCity = null;
    }
}
