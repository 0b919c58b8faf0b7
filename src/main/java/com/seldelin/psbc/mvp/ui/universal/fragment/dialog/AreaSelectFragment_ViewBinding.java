/*
 * Connects AreaSelectFragment's eight annotated views (the cancel and confirm labels, three lists
 * and three name labels) to views in the dialog's layout, and clears them. The constructor looks
 * up each view by id and checks its type. unbind nulls every field and may be called only once.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class AreaSelectFragment_ViewBinding implements Unbinder {
  private AreaSelectFragment target;

  @UiThread
  public AreaSelectFragment_ViewBinding(AreaSelectFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has the wrong type. The quoted field name
    // is used to say which binding failed.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOK'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", CustomRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", CustomRecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", CustomRecyclerView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to the dialog's views after the
    // view is destroyed.
    target.tvCancel = null;
    target.tvOK = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
  }
}
