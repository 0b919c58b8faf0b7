/*
 * Looks up the title text and the four role lists of a MerchantManagerNote by id and stores them
 * on the screen. unbind nulls those fields and refuses a second call. No click handlers are
 * attached here, so the screen wires its own back row.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MerchantManagerNote_ViewBinding implements Unbinder {
  private MerchantManagerNote target;

  @UiThread
  public MerchantManagerNote_ViewBinding(MerchantManagerNote target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time rather than as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyManager = Utils.findRequiredViewAsType(source, R.id.recy_manager, "field 'recyManager'", RecyclerView.class);
    target.recyFinalcial = Utils.findRequiredViewAsType(source, R.id.recy_financial, "field 'recyFinalcial'", RecyclerView.class);
    target.recyStore = Utils.findRequiredViewAsType(source, R.id.recy_store, "field 'recyStore'", RecyclerView.class);
    target.recyOperator = Utils.findRequiredViewAsType(source, R.id.recy_operator, "field 'recyOperator'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManagerNote target = this.target;
    // Clearing target first makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyManager = null;
    target.recyFinalcial = null;
    target.recyStore = null;
    target.recyOperator = null;
  }
}
