/*
 * Fills the six view fields of AccountUploadIDPicActivity by id from the given root view.
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountUploadIDPicActivity_ViewBinding implements Unbinder {
	private AccountUploadIDPicActivity activity;

	@UiThread
	public AccountUploadIDPicActivity_ViewBinding(AccountUploadIDPicActivity activity, View source) {
		this.activity = activity;
		activity.ivUploadFront = Utils.findRequiredViewAsType(source, R.id.iv_upload_front, "field 'ivUploadFront'", ImageView.class);
		activity.ivPicFront = Utils.findRequiredViewAsType(source, R.id.iv_pic_front, "field 'ivPicFront'", ImageView.class);
		activity.ivUploadBack = Utils.findRequiredViewAsType(source, R.id.iv_upload_back, "field 'ivUploadBack'", ImageView.class);
		activity.ivPicBack = Utils.findRequiredViewAsType(source, R.id.iv_pic_back, "field 'ivPicBack'", ImageView.class);
		activity.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
		activity.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
	}

	/**
	 * Drops only the binding's own reference, so the activity's view fields stay set. A second
	 * call throws because the reference is already null.
	 */
	public void unbind() {
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;
	}
}
