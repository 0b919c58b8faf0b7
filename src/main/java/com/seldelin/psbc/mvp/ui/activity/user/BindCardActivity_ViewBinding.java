/*
 * Finds BindCardActivity's header, back area, card field, password input, commit text and scan
 * icon under the root view and stores them on its fields; unbind clears them. A missing or
 * mistyped id throws while binding.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.InputCodeView;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity activity;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity activity, View source) {
    this.activity = activity;
    // viewHead is a plain View, so it needs no type cast.
    activity.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    activity.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    activity.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    activity.inputCodeView = Utils.findRequiredViewAsType(source, R.id.input_code_view, "field 'inputCodeView'", InputCodeView.class);
    activity.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    activity.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindCardActivity activity = this.activity;
    // Returns early after the first unbind, because the reference is already null.
    if (activity == null) {
      return;
    }
    // Cleared before the fields so that a repeated call stops at the null check.
    this.activity = null;
    activity.viewHead = null;
    activity.llLeft = null;
    activity.etCardNo = null;
    activity.inputCodeView = null;
    activity.tvCommit = null;
    activity.ivScan = null;
  }
}
