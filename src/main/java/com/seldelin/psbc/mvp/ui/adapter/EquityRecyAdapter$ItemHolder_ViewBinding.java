/*
 * Binds the annotated view fields of EquityRecyAdapter.ItemHolder. The constructor finds each view
 * by id under the source view and assigns it to the matching holder field, and unbind sets all of
 * them back to null. unbind may be called only once per binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class EquityRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EquityRecyAdapter.ItemHolder target;

  @UiThread
  public EquityRecyAdapter$ItemHolder_ViewBinding(EquityRecyAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is of the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpecial1 = Utils.findRequiredViewAsType(source, R.id.tv_special_1, "field 'tvSpecial1'", TextView.class);
    target.tvSpecial2 = Utils.findRequiredViewAsType(source, R.id.tv_special_2, "field 'tvSpecial2'", TextView.class);
    target.tvSpecial3 = Utils.findRequiredViewAsType(source, R.id.tv_special_3, "field 'tvSpecial3'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // greyView and ivDateFlag are plain View fields, so they are looked up without a type cast.
    target.greyView = Utils.findRequiredView(source, R.id.view_grey, "field 'greyView'");
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'layoutDate'", LinearLayout.class);
    target.ivDateFlag = Utils.findRequiredView(source, R.id.iv_date_flag, "field 'ivDateFlag'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityRecyAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSpecial1 = null;
    target.tvSpecial2 = null;
    target.tvSpecial3 = null;
    target.tvCardNo = null;
    target.ivImg = null;
    target.greyView = null;
    target.ivUsed = null;
    target.layoutDate = null;
    target.ivDateFlag = null;
    target.tvDesc = null;
  }
}
