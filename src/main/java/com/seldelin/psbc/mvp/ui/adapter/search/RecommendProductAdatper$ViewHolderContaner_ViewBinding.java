/*
 * Fills the two @BindView fields of RecommendProductAdatper.ViewHolderContaner from a row view and
 * later clears them; ButterKnife.bind in that holder's constructor creates this binding.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RecommendProductAdatper$ViewHolderContaner_ViewBinding implements Unbinder {
  private RecommendProductAdatper.ViewHolderContaner target;

  @UiThread
  public RecommendProductAdatper$ViewHolderContaner_ViewBinding(
      RecommendProductAdatper.ViewHolderContaner target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductAdatper.ViewHolderContaner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind call hit the exception above.
    this.target = null;

    target.iv_pic = null;
    target.tvFactPrice = null;
  }
}
