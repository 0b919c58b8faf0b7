/*
 * Looks up each of the activity's views by id in the given root view and assigns it to the
 * matching field. unbind clears every field so the activity stops holding those views. Binding and
 * clearing cover the same thirteen fields.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class; the quoted field name appears in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'etNation'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.tvStartPeriod = Utils.findRequiredViewAsType(source, R.id.tv_start_period, "field 'tvStartPeriod'", TextView.class);
    target.tvEndPeriod = Utils.findRequiredViewAsType(source, R.id.tv_end_period, "field 'tvEndPeriod'", TextView.class);
    target.cbxLongPeriod = Utils.findRequiredViewAsType(source, R.id.cbx_long_period, "field 'cbxLongPeriod'", CheckBox.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
    // The et_addr view fills etProvince.
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etProvince'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", Button.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently succeeding. Subclasses
   * that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etNation = null;
    target.etSex = null;
    target.etIdNo = null;
    target.tvStartPeriod = null;
    target.tvEndPeriod = null;
    target.cbxLongPeriod = null;
    target.etIssue = null;
    target.etProvince = null;
    target.btnNext = null;
    target.btnReturn = null;
    target.etPhone = null;
  }
}
