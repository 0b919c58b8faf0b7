/*
 * Assigns TestFunctionFragment's eight view fields by looking up their ids in the inflated view,
 * and unbind sets the same eight fields back to null. A view that is missing or of the wrong type
 * fails in the constructor, and unbind can succeed only once.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestFunctionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings have already been cleared.
   */
  private TestFunctionFragment target;

  @UiThread
  public TestFunctionFragment_ViewBinding(TestFunctionFragment target, View source) {
    this.target = target;

    // Using the required lookup makes the layout and the field types a hard precondition; the
    // quoted field name identifies which binding failed in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.btnMarket = Utils.findRequiredViewAsType(source, R.id.btn_market, "field 'btnMarket'", Button.class);
    target.btnGoodsCategory = Utils.findRequiredViewAsType(source, R.id.btn_goods_category, "field 'btnGoodsCategory'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.btnGetui = Utils.findRequiredViewAsType(source, R.id.btn_getui, "field 'btnGetui'", Button.class);
    target.btnAddress = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btnAddress'", Button.class);
    target.btnWeb = Utils.findRequiredViewAsType(source, R.id.btn_web, "field 'btnWeb'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFunctionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call fails the check
    // above.
    this.target = null;

    target.titleBar = null;
    target.btnMarket = null;
    target.btnGoodsCategory = null;
    target.btnPay = null;
    target.btnGetui = null;
    target.btnAddress = null;
    target.btnWeb = null;
    target.btnLogin = null;
  }
}
