/*
 * Relays PicGetterDialog results: a picked path goes to compressAndDisplay on the activity field,
 * using that activity's current picType, while cancels and messages become toasts. The activity
 * field must be set before onPicSelected runs.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.graphics.Bitmap;

import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.PicGetterDialog.OnPicGetterListener;

class IDPicGetterListener implements OnPicGetterListener {
	AccountUploadIDPicActivity activity;

	@Override
	public void showToast(String msg) {
		ToastUtil.showToast(msg);
	}

	@Override
	public void onPicSelected(Bitmap bitmap, String path) {
		activity.compressAndDisplay(path);
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast("取消上传");
	}
}
