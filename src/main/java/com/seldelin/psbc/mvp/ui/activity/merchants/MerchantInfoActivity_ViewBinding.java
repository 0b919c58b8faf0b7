/*
 * Connects MerchantInfoActivity's annotated fields and click handler to the views of its inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id and stores it in the
 * activity's field. tv_next is stored both as a field and as a click target, while title_left_btn
 * is only a click target; both clicks go to onViewClicked. The two click views are kept here so
 * unbind can detach their listeners.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CircleImageView;

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private MerchantInfoActivity target;

  private View viewTitleLeftBtn;

  private View viewTvNext;

  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.title_left_txt, "field 'tvLeft'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", CircleImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPreferntialMoney = Utils.findRequiredViewAsType(source, R.id.tv_preferential_money, "field 'tvPreferntialMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llCollectionNote = Utils.findRequiredViewAsType(source, R.id.ll_collection_note, "field 'llCollectionNote'", LinearLayout.class);
    target.tvCollectionNote = Utils.findRequiredViewAsType(source, R.id.tv_collection_note, "field 'tvCollectionNote'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, which stops
    // a quick double tap from opening two confirm screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners lets the views and the activity drop their references to
    // each other.
    target.tvLeft = null;
    target.imgView = null;
    target.tvMerchantName = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvName = null;
    target.tvStore = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvPreferntialMoney = null;
    target.tvActualMoney = null;
    target.tvNote = null;
    target.llCollectionNote = null;
    target.tvCollectionNote = null;
    target.tvNext = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
  }
}
