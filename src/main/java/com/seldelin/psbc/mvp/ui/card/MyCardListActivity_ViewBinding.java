/*
 * Connects the views of a MyCardListActivity layout to the activity's fields and disconnects them
 * again. The constructor looks up each view by id inside the given source view and casts it to its
 * field's type, and unbind sets the same eight fields back to null. The constructor must run
 * before the activity touches its views, and unbind may be called only once.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class MyCardListActivity_ViewBinding implements Unbinder {
  private MyCardListActivity target;

  @UiThread
  public MyCardListActivity_ViewBinding(MyCardListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", CustomRecyclerView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'layoutBottom'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardListActivity target = this.target;
    // A second unbind finds target already null and fails here, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleBarView = null;
    target.etKey = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.btnBind = null;
    target.layoutBottom = null;
    target.checkBox = null;
  }
}
