/*
 * Binds NewHomeFragment's five view fields from a view tree: the list, the badge container and its
 * count text, the clickable message area and the title. Each lookup requires the id to exist with
 * the expected type. unbind nulls every field and throws IllegalStateException if the binding was
 * already cleared.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", CustomRecyclerView.class);
    target.llMsgNum = Utils.findRequiredViewAsType(source, R.id.ll_msg_num, "field 'llMsgNum'", LinearLayout.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.con_lay, "field 'msgLayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // Setting target to null first marks the binding as spent, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llMsgNum = null;
    target.tvMsgNum = null;
    target.msgLayout = null;
    target.tvTitle = null;
  }
}
