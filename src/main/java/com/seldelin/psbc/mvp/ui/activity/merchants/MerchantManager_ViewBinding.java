/*
 * Binds a MerchantManager screen to its layout. The title text, the phone search field and the
 * result list are stored in fields on the target. The left title button, the right text and the
 * search text all forward clicks to the target's onViewClicked, passing the clicked view. Those
 * three views are held privately so unbind can strip their listeners; unbind works once and throws
 * on a second call.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MerchantManager_ViewBinding implements Unbinder {
  private MerchantManager target;

  /**
   * Held only so unbind can clear their listeners; the target has no fields for these views.
   */
  private View viewTitleLeftBtn;

  private View viewTvRight;

  private View viewTvSearch;

  @UiThread
  public MerchantManager_ViewBinding(final MerchantManager target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    viewTitleLeftBtn = view;
    // All three listeners call the same method, so the target must tell them apart by view id. The
    // debouncing base class ignores a click that closely follows another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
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
    MerchantManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhoneNum = null;
    target.recyView = null;

    // Removing the listeners releases the anonymous listeners that capture target, so the views no
    // longer reference the screen through them.
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
