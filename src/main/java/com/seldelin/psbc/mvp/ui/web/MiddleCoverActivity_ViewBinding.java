/*
 * Links a MiddleCoverActivity to four views of its layout by ID and unlinks them later. The
 * constructor stores each view it finds in the activity's field. unbind, allowed once, drops the
 * activity reference and nulls every field.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class MiddleCoverActivity_ViewBinding implements Unbinder {
  private MiddleCoverActivity target;

  @UiThread
  public MiddleCoverActivity_ViewBinding(MiddleCoverActivity target, View source) {
    this.target = target;

    // A missing ID under source, or a view of another class, makes the lookup throw, so binding
    // fails before the activity ever uses these fields.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleCoverActivity target = this.target;
    // target is nulled right after this check, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.ivCover = null;
    target.rlCover = null;
    target.btnKnow = null;
  }
}
