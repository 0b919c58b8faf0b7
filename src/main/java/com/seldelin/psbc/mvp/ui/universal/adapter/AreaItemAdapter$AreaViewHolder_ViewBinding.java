/*
 * ButterKnife binding for AreaItemAdapter.AreaViewHolder. It assigns the tv_area TextView and the
 * ll_area LinearLayout from the item view to the holder's fields, and unbind nulls both. A missing
 * id or a wrong view type makes findRequiredViewAsType throw.
 */
package com.seldelin.psbc.mvp.ui.universal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class AreaItemAdapter$AreaViewHolder_ViewBinding implements Unbinder {
  private AreaItemAdapter.AreaViewHolder target;

  @UiThread
  public AreaItemAdapter$AreaViewHolder_ViewBinding(AreaItemAdapter.AreaViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvName'", TextView.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'layoutArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaItemAdapter.AreaViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layoutArea = null;
  }
}
