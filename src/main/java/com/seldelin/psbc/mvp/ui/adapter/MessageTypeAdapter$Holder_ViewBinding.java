/*
 * Fills the five view fields of a MessageTypeAdapter.Holder from its item view and clears them
 * again. ButterKnife.bind in the holder's constructor reaches this constructor, which finds each
 * view by id and expected type. unbind detaches the holder first, then nulls its fields, so each
 * binding is released once.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MessageTypeAdapter$Holder_ViewBinding implements Unbinder {
  private MessageTypeAdapter.Holder target;

  @UiThread
  public MessageTypeAdapter$Holder_ViewBinding(MessageTypeAdapter.Holder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // An id missing from list_item_msg_type, or one bound to a view of another type, makes the
    // lookup throw with the quoted field name.
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnRead'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeAdapter.Holder target = this.target;
    // A repeated unbind reaches this line, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvUnRead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
