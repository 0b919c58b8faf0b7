/*
 * Looks up the ten views of MerchantDetailActivity inside a given root view and stores them in the
 * activity's fields, then nulls those fields again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when an id is missing from the layout or the view is
 * not of the declared class. The layout and these field types must therefore change together. The
 * target reference doubles as the "still bound" marker, so unbind may run only once.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MerchantDetailActivity target;

  /**
   * Fails fast in the constructor, so a layout without any one of these ids breaks binding before
   * the activity uses its fields.
   */
  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'layoutTitle'", TextView.class);
    target.layoutBM = Utils.findRequiredViewAsType(source, R.id.ll_bm, "field 'layoutBM'", LinearLayout.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPic = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvCall = null;
    target.recyclerview = null;
    target.layoutTitle = null;
    target.layoutBM = null;
    target.btnGet = null;
  }
}
