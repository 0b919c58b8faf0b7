/*
 * Wires the three view fields of HomeNewsItemAdapter.Holder to the image, title and content views
 * found by id in the row. unbind clears them again.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeNewsItemAdapter$Holder_ViewBinding implements Unbinder {
  private HomeNewsItemAdapter.Holder target;

  @UiThread
  public HomeNewsItemAdapter$Holder_ViewBinding(HomeNewsItemAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsItemAdapter.Holder target = this.target;
    // A second unbind call returns here, because the first call already set target to null.
    if (target == null) return;
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
