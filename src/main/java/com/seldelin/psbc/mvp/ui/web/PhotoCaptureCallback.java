/*
 * Handles the camera permission result for WebTextActivity. When nothing was denied and FileUtil
 * reports enough storage, it starts the camera app under request code 10000. The camera writes a
 * JPEG to a new file in the public Pictures directory. That file's absolute path goes into the
 * activity's cameraImagePath before launch, so the path is set by the time the result arrives.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.seldelin.psbc.util.FileUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.io.File;
import java.util.List;

class PhotoCaptureCallback implements OnPermissionCallback {

	final WebTextActivity activity;

	PhotoCaptureCallback(WebTextActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
		if (!deniedList.isEmpty()) {
			XXPermissions.isDoNotAskAgainPermissions(this.activity, deniedList);
		} else if (FileUtil.hasEnoughStorage()) {
			String baseDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getAbsolutePath();
			// The name is the current time in milliseconds plus .jpg, so captures taken in
			// different milliseconds never share a file.
			File outFile = new File(baseDir, System.currentTimeMillis() + ".jpg");
			this.activity.cameraImagePath = outFile.getAbsolutePath();
			// The camera app gets a URI built by FileUtil rather than the raw path, and writes the
			// image there through EXTRA_OUTPUT.
			Uri output = FileUtil.getUriForFile(outFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			this.activity.startActivityForResult(intent, 10000);
		}
	}
}
