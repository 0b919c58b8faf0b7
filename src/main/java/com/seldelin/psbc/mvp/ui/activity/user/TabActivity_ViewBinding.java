/*
 * ButterKnife binding for TabActivity: the constructor finds thirteen views in the source view,
 * the four tab layouts, their four icons and four labels, and the pay button, and stores each in
 * the matching activity field. unbind drops all of them again. The bar container rl_bm is not
 * bound here; TabActivity looks it up itself with findViewById.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent from the layout or the view is not of the
    // given class, naming the field in the message.
    target.layoutMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'layoutMy'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'layoutMain'", LinearLayout.class);
    target.layoutTravel = Utils.findRequiredViewAsType(source, R.id.ll_travel, "field 'layoutTravel'", LinearLayout.class);
    target.layoutNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'layoutNews'", LinearLayout.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.ivTravel = Utils.findRequiredViewAsType(source, R.id.iv_travel, "field 'ivTravel'", ImageView.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    // The pay button is bound as a plain View, so only its presence is checked, not its class.
    target.llQrcode = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode'");
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    // A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any tab highlight or click code that touches these fields fails.
    target.layoutMy = null;
    target.layoutMain = null;
    target.layoutTravel = null;
    target.layoutNews = null;
    target.ivMy = null;
    target.tvMy = null;
    target.ivMain = null;
    target.tvMain = null;
    target.ivTravel = null;
    target.tvTravel = null;
    target.ivNews = null;
    target.tvNews = null;
    target.llQrcode = null;
  }
}
