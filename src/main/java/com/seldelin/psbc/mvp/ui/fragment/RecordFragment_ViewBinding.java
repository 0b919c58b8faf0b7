/*
 * Connects RecordFragment's eight @BindView fields to the views with matching ids in source. Each
 * lookup throws if the view is missing, and the typed lookups also throw if the view has the wrong
 * type. unbind nulls all eight fields so the fragment stops holding the view tree. It also clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    target.recyView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyView'", CustomRecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", AmountUnitView.class);
    target.tvLost = Utils.findRequiredViewAsType(source, R.id.tv_lost, "field 'tvLost'", AmountUnitView.class);
    // The divider uses the untyped findRequiredView because lineView is a plain View, so no type
    // check is needed. It still throws if the id is not in source.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    target.tvGetHint = Utils.findRequiredViewAsType(source, R.id.tv_get_hint, "field 'tvGetHint'", TextView.class);
    target.tvLostHint = Utils.findRequiredViewAsType(source, R.id.tv_lost_hint, "field 'tvLostHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the recycler and the other views, so any later call to showRecordInfo or onError on
    // this fragment would meet null fields.
    target.recyView = null;
    target.tvYear = null;
    target.llDetail = null;
    target.tvGet = null;
    target.tvLost = null;
    target.lineView = null;
    target.tvGetHint = null;
    target.tvLostHint = null;
  }
}
