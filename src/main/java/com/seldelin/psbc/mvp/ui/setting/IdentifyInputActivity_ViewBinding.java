/*
 * Looks up IdentifyInputActivity's views by id in the given root view, stores them in the
 * activity's fields and routes taps on three of them to onViewClicked; unbind reverses all of it.
 * The constructor must run after the layout is set, and unbind must run exactly once afterwards.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;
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
import com.seldelin.psbc.widget.TitleBarView;

/**
 * Binds IdentifyInputActivity's fields and sends clicks on tv_jump, iv_close and btn_ok to onViewClicked.
 */
public class IdentifyInputActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private IdentifyInputActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewJump;

  private View viewClose;

  private View viewOk;

  @UiThread
  public IdentifyInputActivity_ViewBinding(final IdentifyInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type, so a layout change shows up here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    // btn_ok is found once and used both as the btnOk field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewOk = view;
    // DebouncingOnClickListener drops a click that comes before its posted reset has run, so a
    // quick double tap reaches onViewClicked once; onViewClicked receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'imgSelect1'", ImageView.class);
    target.imgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelect2'", ImageView.class);
    target.tvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_s_1, "field 'tvProtocol1'", TextView.class);
    target.tvProtocol2 = Utils.findRequiredViewAsType(source, R.id.tv_s_2, "field 'tvProtocol2'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_jump and iv_close have a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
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
    IdentifyInputActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once unbinding is done.
    target.titleBar = null;
    target.etPersonalName = null;
    target.etPersonId = null;
    target.btnOk = null;
    target.imgSelect1 = null;
    target.imgSelect2 = null;
    target.tvProtocol1 = null;
    target.tvProtocol2 = null;
    target.vLine = null;
    target.llPhone = null;
    target.etPhone = null;

    // Listeners are removed so the views no longer call into the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
