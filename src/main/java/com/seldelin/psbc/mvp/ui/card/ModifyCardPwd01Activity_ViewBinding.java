/*
 * Binds six views of ModifyCardPwd01Activity (the title bar, the timer layout, the code field, the
 * Next button, the card number text and the hint text) and clears them again. The constructor
 * looks up each id under the source view and casts it to the field's type through
 * findRequiredViewAsType. unbind nulls the same fields and drops its target.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

public class ModifyCardPwd01Activity_ViewBinding implements Unbinder {
  private ModifyCardPwd01Activity target;

  @UiThread
  public ModifyCardPwd01Activity_ViewBinding(ModifyCardPwd01Activity target, View source) {
    this.target = target;

    // titleBar is bound here even though the activity's shown code never reads it.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tlCode = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'tlCode'", TimerLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCardPwd01Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tlCode = null;
    target.etCode = null;
    target.btnNext = null;
    target.tvCardNo = null;
    target.tvHint = null;
  }
}
