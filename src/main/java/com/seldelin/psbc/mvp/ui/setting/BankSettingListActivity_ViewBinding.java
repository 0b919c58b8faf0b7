/*
 * Binds the activity's ten view fields by resource id and later clears them again. The constructor
 * looks up each view in the source view and casts it to the field's type, so a missing id or a
 * wrong view type fails at bind time, not at first use. unbind nulls every field so the destroyed
 * activity's views are no longer referenced.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BankSettingListActivity_ViewBinding implements Unbinder {
  private BankSettingListActivity target;

  @UiThread
  public BankSettingListActivity_ViewBinding(BankSettingListActivity target, View source) {
    this.target = target;

    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankActive = Utils.findRequiredViewAsType(source, R.id.tv_bank_active, "field 'tvBankActive'", TextView.class);
    target.tvBankMic = Utils.findRequiredViewAsType(source, R.id.tv_bank_mic, "field 'tvBankMic'", TextView.class);
    target.tvBankPost = Utils.findRequiredViewAsType(source, R.id.tv_bank_post, "field 'tvBankPost'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.rlBankActive = Utils.findRequiredViewAsType(source, R.id.rl_bank_active, "field 'rlBankActive'", RelativeLayout.class);
    target.rlBankPost = Utils.findRequiredViewAsType(source, R.id.rl_bank_post, "field 'rlBankPost'", RelativeLayout.class);
    target.rlBankMic = Utils.findRequiredViewAsType(source, R.id.rl_bank_mic, "field 'rlBankMic'", RelativeLayout.class);
    target.ivBankActive = Utils.findRequiredViewAsType(source, R.id.iv_bank_active, "field 'ivBankActive'", ImageView.class);
    target.ivBankMic = Utils.findRequiredViewAsType(source, R.id.iv_bank_mic, "field 'ivBankMic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSettingListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure partway through counts as unbound.
    this.target = null;

    target.tvBank = null;
    target.tvBankActive = null;
    target.tvBankMic = null;
    target.tvBankPost = null;
    target.rlBank = null;
    target.rlBankActive = null;
    target.rlBankPost = null;
    target.rlBankMic = null;
    target.ivBankActive = null;
    target.ivBankMic = null;
  }
}
