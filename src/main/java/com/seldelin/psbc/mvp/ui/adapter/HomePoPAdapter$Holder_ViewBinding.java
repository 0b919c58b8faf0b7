/*
 * Connects HomePoPAdapter.Holder's area text view and flag image to the row by id. unbind nulls
 * both fields.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomePoPAdapter$Holder_ViewBinding implements Unbinder {
  private HomePoPAdapter.Holder target;

  @UiThread
  public HomePoPAdapter$Holder_ViewBinding(HomePoPAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvTitle'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomePoPAdapter.Holder target = this.target;
    // Makes unbind safe to repeat. Only the first call clears the fields.
    if (target == null) return;
    this.target = null;

    target.tvTitle = null;
    target.ivFlag = null;
  }
}
