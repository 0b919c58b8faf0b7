/*
 * Butter Knife binding for LeaderChangePwActivity. The constructor looks up each annotated view in
 * the source layout and assigns it to the activity's fields, wiring the store row's click to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing every field and
 * the click listener, and may be called only once per binding.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class LeaderChangePwActivity_ViewBinding implements Unbinder {
  private LeaderChangePwActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's llMerchant field has
   * been cleared.
   */
  private View llMerchantView;

  @UiThread
  public LeaderChangePwActivity_ViewBinding(final LeaderChangePwActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.et_re_new_pwd, "field 'etReNewPwd'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onViewClicked'");
    target.llMerchant = Utils.castView(view, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    llMerchantView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not toggle the store dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.llMSelect = Utils.findRequiredViewAsType(source, R.id.ll_m_select, "field 'llMSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaderChangePwActivity target = this.target;
    // Nulling target first makes a second unbind fail with this exception instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.etReNewPwd = null;
    target.btnNext = null;
    target.llMerchant = null;
    target.tvMerchant = null;
    target.imgView = null;
    target.llMSelect = null;

    llMerchantView.setOnClickListener(null);
    llMerchantView = null;
  }
}
