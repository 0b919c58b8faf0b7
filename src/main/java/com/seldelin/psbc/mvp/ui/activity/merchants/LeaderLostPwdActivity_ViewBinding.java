/*
 * Connects a LeaderLostPwdActivity to the views of its inflated layout. The constructor looks up
 * each required view under source and stores the typed ones in the activity's fields. It also
 * installs debounced click listeners that all forward to the single onViewClicked method, which
 * tells the clicked view apart by its id. The four clickable views are kept in this object's own
 * fields: two of them, the title back button and the next button, are never stored on the
 * activity, and unbind needs all four to detach their listeners. The constructor runs on the UI
 * thread, and unbind undoes the binding once.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;

public class LeaderLostPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks the binding as already
   * released.
   */
  private LeaderLostPwdActivity target;

  private View tlCodeView;

  private View llMerchantView;

  private View titleLeftBtnView;

  private View tvNextView;

  /**
   * Each lookup fails with an exception whose message carries the description string if the id is
   * missing from source. A layout lacking any of these views therefore crashes while binding
   * rather than on first use.
   */
  @UiThread
  public LeaderLostPwdActivity_ViewBinding(final LeaderLostPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tl_code is both a field and a click target. It is looked up untyped first, kept for unbind,
    // and then cast to TimerLayout.
    view = Utils.findRequiredView(source, R.id.tl_code, "field 'tlCode' and method 'onViewClicked'");
    target.tlCode = Utils.castView(view, R.id.tl_code, "field 'tlCode'", TimerLayout.class);
    tlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onViewClicked'");
    target.llMerchant = Utils.castView(view, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    llMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.llMSelect = Utils.findRequiredViewAsType(source, R.id.ll_m_select, "field 'llMSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    LeaderLostPwdActivity target = this.target;
    // A second unbind is rejected here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tlCode = null;
    target.llMerchant = null;
    target.tvMerchant = null;
    target.imgView = null;
    target.llMSelect = null;

    // Removing the listeners drops the anonymous classes, each of which captures target, so the
    // views no longer reference the activity through them.
    tlCodeView.setOnClickListener(null);
    tlCodeView = null;
    llMerchantView.setOnClickListener(null);
    llMerchantView = null;
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
