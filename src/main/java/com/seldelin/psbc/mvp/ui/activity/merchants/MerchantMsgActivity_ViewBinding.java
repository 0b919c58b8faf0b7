/*
 * Finds the title bar and the custom list of a MerchantMsgActivity by id, requiring each to exist
 * with the expected type, and stores them on the screen. unbind nulls both fields once and throws
 * if it is called again.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class MerchantMsgActivity_ViewBinding implements Unbinder {
  private MerchantMsgActivity target;

  @UiThread
  public MerchantMsgActivity_ViewBinding(MerchantMsgActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTopBar'", TitleBarView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantMsgActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecycler = null;
  }
}
