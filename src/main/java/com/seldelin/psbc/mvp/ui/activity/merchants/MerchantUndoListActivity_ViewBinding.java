/*
 * Binds the title, list, empty-image and search-field views, and routes taps on the back button
 * and the search button to onViewClicked. The two clickable views have no fields in the activity
 * and are stored here only for their listeners. unbind nulls the four fields, removes both
 * listeners, and throws if called a second time.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class MerchantUndoListActivity_ViewBinding implements Unbinder {
  private MerchantUndoListActivity target;

  /**
   * Stored only so unbind can detach the listener, because the activity keeps no field for this
   * view.
   */
  private View viewTitleLeftBtn;

  private View viewTvSearch;

  @UiThread
  public MerchantUndoListActivity_ViewBinding(final MerchantUndoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", CustomRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // The failure message names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantUndoListActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyView = null;
    target.imgNoData = null;
    target.etPhoneNum = null;

    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
