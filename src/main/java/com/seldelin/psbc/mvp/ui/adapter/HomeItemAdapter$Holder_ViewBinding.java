/*
 * Binds HomeItemAdapter.Holder's title, picture, address and distance fields to views found in its
 * item view, with ivPic typed as ShapeImageView, and clears them again in unbind. Lookups throw
 * when an id is missing or belongs to a view of another class. A second unbind throws because
 * target is already null.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ShapeImageView;

public class HomeItemAdapter$Holder_ViewBinding implements Unbinder {
  private HomeItemAdapter.Holder target;

  @UiThread
  public HomeItemAdapter$Holder_ViewBinding(HomeItemAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views found above.
    target.tvTitle = null;
    target.ivPic = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
