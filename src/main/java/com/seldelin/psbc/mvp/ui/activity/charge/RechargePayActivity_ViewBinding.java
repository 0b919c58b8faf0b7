/*
 * Butter Knife binding that wires RechargePayActivity to its inflated layout. The constructor
 * looks up each required view by id, casts it into the matching activity field, and routes clicks
 * on the agreement image, the pay button and the protocol text to onViewClicked. unbind undoes
 * this once, clearing the fields and listeners.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  /**
   * These view references are kept only so unbind can detach the click listeners; tv_protocol has
   * no matching activity field.
   */
  private View viewImgSelect;

  private View viewTvProtocol;

  private View viewNextStep;

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    viewImgSelect = view;
    // DebouncingOnClickListener drops clicks that arrive before the main looper has handled the
    // previous one, so a quick double tap on next_step does not request two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.next_step, "field 'btnNext'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChargeGroup = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mChargeGroup'", RadioGroup.class);
    target.weChatButton = Utils.findRequiredViewAsType(source, R.id.we_chat_pay, "field 'weChatButton'", RadioButton.class);
    target.aliButton = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewTvProtocol = view;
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
    RechargePayActivity target = this.target;
    // target is cleared first, so a second call fails here. unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelect = null;
    target.btnNext = null;
    target.mChargeGroup = null;
    target.weChatButton = null;
    target.aliButton = null;

    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
