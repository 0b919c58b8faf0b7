/*
 * Binds FeedBackItemAdapter.Holder's icon and title fields to views found by id under the source
 * view. unbind sets both back to null and throws if called a second time.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class FeedBackItemAdapter$Holder_ViewBinding implements Unbinder {
  private FeedBackItemAdapter.Holder target;

  @UiThread
  public FeedBackItemAdapter$Holder_ViewBinding(FeedBackItemAdapter.Holder target, View source) {
    this.target = target;

    // The icon field is bound to the iv_icon id and the title field to tv_name; a missing view
    // fails with the field name.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
  }
}
