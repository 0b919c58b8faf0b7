/*
 * Handles the video-read permission result for WebTextActivity. Only when nothing was denied does
 * it open the system picker for external-storage videos, under request code 10002.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

class VideoPickCallback implements OnPermissionCallback {

	final WebTextActivity activity;

	VideoPickCallback(WebTextActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
		if (!deniedList.isEmpty()) {
			XXPermissions.isDoNotAskAgainPermissions(this.activity, deniedList);
			return;
		}

		Intent i = new Intent(Intent.ACTION_PICK, null);
		i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
		this.activity.startActivityForResult(i, 10002);
	}
}
