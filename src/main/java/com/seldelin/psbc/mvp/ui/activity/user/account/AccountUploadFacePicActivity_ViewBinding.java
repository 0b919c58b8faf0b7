/*
 * ButterKnife binding that finds the upload image, preview image, next button and title bar of
 * AccountUploadFacePicActivity by id and assigns them to its fields; unbind nulls them again.
 * findRequiredViewAsType fails when an id is missing from the layout or the view has a different
 * type, so a layout change can break binding at startup.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountUploadFacePicActivity_ViewBinding implements Unbinder {
  private AccountUploadFacePicActivity target;

  @UiThread
  public AccountUploadFacePicActivity_ViewBinding(AccountUploadFacePicActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUploadFacePicActivity_ViewBinding(AccountUploadFacePicActivity target,
      View source) {
    this.target = target;

    target.ivUploadFront = Utils.findRequiredViewAsType(source, R.id.iv_upload_front, "field 'ivUploadFront'", ImageView.class);
    target.ivPicFront = Utils.findRequiredViewAsType(source, R.id.iv_pic_front, "field 'ivPicFront'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUploadFacePicActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.ivUploadFront = null;
    target.ivPicFront = null;
    target.btnNext = null;
    target.titleBarView = null;
  }
}
