/*
 * Binds and clears the close icon, the confirm text and the list view of CardTypeAlertFragment.
 * The constructor looks up each id under the source view and casts it to the field's type through
 * findRequiredViewAsType. unbind nulls the same three fields so that the views can be released.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CardTypeAlertFragment_ViewBinding implements Unbinder {
  private CardTypeAlertFragment target;

  @UiThread
  public CardTypeAlertFragment_ViewBinding(CardTypeAlertFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeAlertFragment target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvConfirm = null;
    target.recyclerView = null;
  }
}
