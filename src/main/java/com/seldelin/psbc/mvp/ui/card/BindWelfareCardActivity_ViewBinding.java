/*
 * Binds the activity's @BindView fields to views looked up by id under the given source view, then
 * nulls them again in unbind. ButterKnife's findRequiredView helpers throw if an id is missing or
 * its view has the wrong type, and they name the field in the message.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ContentWithSpaceEditText;
import com.seldelin.psbc.widget.TimerLayout;
import com.lwjfork.code.CodeEditText;

public class BindWelfareCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null state is how a repeat unbind is detected.
   */
  private BindWelfareCardActivity activity;

  @UiThread
  public BindWelfareCardActivity_ViewBinding(BindWelfareCardActivity activity, View source) {
    this.activity = activity;
    activity.llLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'llLeft'", RelativeLayout.class);
    activity.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ContentWithSpaceEditText.class);
    activity.inputCodeView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'inputCodeView'", CodeEditText.class);
    activity.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    activity.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // viewTel is a plain View field, so it is looked up without a type cast.
    activity.viewTel = Utils.findRequiredView(source, R.id.view_tel, "field 'viewTel'");
    activity.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    activity.tvAllCard = Utils.findRequiredViewAsType(source, R.id.tv_all_card, "field 'tvAllCard'", TextView.class);
    activity.llExtraInfo = Utils.findRequiredViewAsType(source, R.id.ll_extra_info, "field 'llExtraInfo'", LinearLayout.class);
    activity.llInputInfo = Utils.findRequiredViewAsType(source, R.id.ll_input_info, "field 'llInputInfo'", RecyclerView.class);
    activity.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    activity.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    activity.tlLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'tlLayout'", TimerLayout.class);
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ContentWithSpaceEditText.class);
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    activity.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWelfareCardActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.llLeft = null;
    target.etCardNo = null;
    target.inputCodeView = null;
    target.btnCommit = null;
    target.ivDel = null;
    target.viewTel = null;
    target.llCamera = null;
    target.tvAllCard = null;
    target.llExtraInfo = null;
    target.llInputInfo = null;
    target.llShow = null;
    target.llPhone = null;
    target.tlLayout = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivEye = null;
  }
}
