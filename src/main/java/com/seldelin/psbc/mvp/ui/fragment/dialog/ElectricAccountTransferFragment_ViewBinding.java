/*
 * Binds seven views of ElectricAccountTransferFragment, including the ClearableEditText input, to
 * the target's fields by id, and clears them again in unbind. The constructor must run before the
 * fragment reads any of these fields, and unbind can be called only once, since a second call
 * finds the target cleared and throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ClearableEditText;

public class ElectricAccountTransferFragment_ViewBinding implements Unbinder {
  private ElectricAccountTransferFragment target;

  @UiThread
  public ElectricAccountTransferFragment_ViewBinding(ElectricAccountTransferFragment target,
      View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", ClearableEditText.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The tv_pending_amount view goes into the field tvPendingName, which initViews fills with the
    // available amount.
    target.tvPendingName = Utils.findRequiredViewAsType(source, R.id.tv_pending_amount, "field 'tvPendingName'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    // A missing id or a view of another class makes the lookup throw IllegalStateException, so the
    // layout must contain all seven ids.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricAccountTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etInput = null;
    target.tvItemName = null;
    target.tvAll = null;
    target.tvPendingName = null;
    target.btnOk = null;
    target.llProgress = null;
  }
}
