/*
 * Binds TestTakePhotoActivity's title bar, button, text and image fields by resource id from a
 * source view, and clears all four on unbind. The constructor fails if any view is missing or has
 * another type, naming the field in the error. unbind works once; a second call finds target null
 * and throws.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestTakePhotoActivity_ViewBinding implements Unbinder {
  private TestTakePhotoActivity target;

  @UiThread
  public TestTakePhotoActivity_ViewBinding(TestTakePhotoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind call throw instead of
    // clearing a released activity again.
    this.target = null;

    target.titleBar = null;
    target.btn1 = null;
    target.picTv = null;
    target.picIv = null;
  }
}
