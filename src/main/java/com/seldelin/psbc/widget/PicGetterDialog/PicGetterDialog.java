/*
 * Offers camera, album or cancel, and every outcome ends in one listener call. A picture goes to
 * onPicSelected with a decoded bitmap and its path; a denied permission or an unreadable result
 * goes to showToast; a cancel goes to onCancel. The camera path first asks for permission through
 * XXPermissions and writes into a new cache file whose path is kept in a field until the result
 * returns. Both pictures come back through onActivityResult, which dismisses the dialog and checks
 * the result before decoding.
 */
package com.seldelin.psbc.widget.PicGetterDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelin.psbc.R;
import com.seldelin.psbc.util.FileUtil;

import java.io.File;
import java.util.List;

/**
 * Offers "take a photo" or "choose from the album" and hands the picture back to the listener.
 * The dialog is only hidden while the camera or album is open, so the result still reaches it.
 */
public class PicGetterDialog extends DialogFragment {

    /**
     * The request codes tell camera and album results apart in onActivityResult; any other code is
     * ignored there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private OnPicGetterListener listener;
    /**
     * The camera result's path is read from this field rather than from the returned Intent.
     */
    private String cameraPath;

    public void setOnPicGetterListener(OnPicGetterListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pic_getter, container, false);
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> requestCamera());
        view.findViewById(R.id.tv_album).setOnClickListener(v -> openAlbum());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // dismiss does not fire onCancel below, so the listener is told here explicitly, once.
            dismiss();
            if (listener != null) listener.onCancel();
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A back press or a touch outside the dialog ends here.
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    private void requestCamera() {
        XXPermissions.with(this).permission(PermissionLists.getCameraPermission()).request(new OnPermissionCallback() {
            @Override
            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                if (!deniedList.isEmpty()) {
                    if (listener != null) listener.showToast("未获得相机权限");
                    return;
                }
                // The timestamp name gives each photo a new file in the app cache.
                File file = new File(requireContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
                cameraPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(file));
                // Lets the camera app write through the URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startForPicture(intent, REQUEST_CAMERA);
            }
        });
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startForPicture(intent, REQUEST_ALBUM);
    }

    private void startForPicture(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        if (getDialog() != null) getDialog().hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) return;
        // The dialog closes on every camera or album result before the listener is checked, so it
        // never stays hidden.
        dismiss();
        if (listener == null) return;
        // A cancelled camera or album returns a code other than RESULT_OK and maps to onCancel
        // without a toast.
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        String path = requestCode == REQUEST_CAMERA ? cameraPath
                : (data != null && data.getData() != null ? FileUtil.getPathFromUri(data.getData()) : null);
        // An empty path or a file that does not exist, e.g. a camera that wrote nothing, gives the
        // failure toast instead of a bitmap.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            listener.showToast("获取图片失败");
            return;
        }
        listener.onPicSelected(BitmapFactory.decodeFile(path), path);
    }
}
