/*
 * Connects the annotated view fields of MerchantPayResultActivity to views found under the given
 * root, and routes taps on tv_next to its onViewClicked. unbind undoes this by clearing the fields
 * and removing the listener, so the activity no longer holds those views. A second unbind call
 * throws, because the first one clears the target reference.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MerchantPayResultActivity_ViewBinding implements Unbinder {
  private MerchantPayResultActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields have been nulled.
   */
  private View viewTvNext;

  @UiThread
  public MerchantPayResultActivity_ViewBinding(final MerchantPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgMerchant = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchant'", ImageView.class);
    target.tvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_info, "field 'tvMerchantInfo'", TextView.class);
    // One lookup serves as both the tvNext field and the click source, so a missing view fails
    // with a message that names both uses.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // A debouncing listener drops taps that arrive in quick succession, so finish() is not
    // triggered repeatedly by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorShow = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tvErrorShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantPayResultActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.imgMerchant = null;
    target.tvMerchantInfo = null;
    target.tvNext = null;
    target.tvErrorShow = null;

    // The listener is removed through the stored view because target.tvNext was already nulled
    // above.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
