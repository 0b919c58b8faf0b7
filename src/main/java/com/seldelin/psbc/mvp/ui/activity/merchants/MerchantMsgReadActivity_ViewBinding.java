/*
 * Binds a MerchantMsgReadActivity: the title and content texts are found by id and stored on the
 * screen. Clicks on the back button go through a debouncing listener to onViewClicked. The back
 * button is held privately so unbind can remove that listener; unbind runs once and a second call
 * throws.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MerchantMsgReadActivity_ViewBinding implements Unbinder {
  private MerchantMsgReadActivity target;

  private View viewTitleLeftBtn;

  @UiThread
  public MerchantMsgReadActivity_ViewBinding(final MerchantMsgReadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantMsgReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Dropping the listener removes the link from the button to the captured target.
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
  }
}
