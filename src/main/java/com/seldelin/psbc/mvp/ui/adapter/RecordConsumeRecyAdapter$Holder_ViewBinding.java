/*
 * Binds the views of a RecordConsumeRecyAdapter.Holder to its fields and later releases them. The
 * constructor looks up each view by id inside the row's root view and assigns it to the matching
 * holder field. unbind reverses this by nulling every field and dropping the target reference. A
 * binding can be released only once: a second unbind finds the target already null and throws.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RecordConsumeRecyAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RecordConsumeRecyAdapter.Holder target;

  @UiThread
  public RecordConsumeRecyAdapter$Holder_ViewBinding(RecordConsumeRecyAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not inside source or the view is not of the given
    // class. The quoted field name is used in that failure message, so every id in the row layout
    // must exist with the expected widget type.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNomalType = Utils.findRequiredViewAsType(source, R.id.tv_nomal_type, "field 'tvNomalType'", TextView.class);
    target.tvNormalAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_amount, "field 'tvNormalAmount'", TextView.class);
    target.rlNormalType = Utils.findRequiredViewAsType(source, R.id.rl_normal_type, "field 'rlNormalType'", RelativeLayout.class);
    target.tvOtherType = Utils.findRequiredViewAsType(source, R.id.tv_other_type, "field 'tvOtherType'", TextView.class);
    target.tvOtherAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_amount, "field 'tvOtherAmount'", TextView.class);
    target.rlOtherType = Utils.findRequiredViewAsType(source, R.id.rl_other_type, "field 'rlOtherType'", RelativeLayout.class);
    target.tvSpecialType = Utils.findRequiredViewAsType(source, R.id.tv_special_type, "field 'tvSpecialType'", TextView.class);
    target.tvSpecialAmount = Utils.findRequiredViewAsType(source, R.id.tv_special_amount, "field 'tvSpecialAmount'", TextView.class);
    target.rlSpecialType = Utils.findRequiredViewAsType(source, R.id.rl_special_type, "field 'rlSpecialType'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordConsumeRecyAdapter.Holder target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding keeps nothing of the holder once
    // it is released.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvMonth = null;
    target.tvTitle = null;
    target.tvNomalType = null;
    target.tvNormalAmount = null;
    target.rlNormalType = null;
    target.tvOtherType = null;
    target.tvOtherAmount = null;
    target.rlOtherType = null;
    target.tvSpecialType = null;
    target.tvSpecialAmount = null;
    target.rlSpecialType = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
