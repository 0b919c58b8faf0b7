/*
 * Shows whether the camera, read-media-images, fine-location and record-audio permissions are
 * granted, using XXPermissions. The check runs in onResume, so the rows refresh after returning
 * from system settings. Tapping any row opens the app's permission settings page.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

public class PermissionListActivity extends BaseActivity {

    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_mic)
    TextView tvMic;

    @Override
    protected void onResume() {
        super.onResume();

        // Each row follows the same rule. A permission that is not granted shows "去设置" in blue,
        // and a granted one shows "已开启" in the title color.
        boolean granted = XXPermissions.isGrantedPermission(this, PermissionLists.getCameraPermission());

        if (!granted) {
            tvCamera.setText("去设置");
            tvCamera.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvCamera.setText("已开启");
            tvCamera.setTextColor(getResources().getColor(R.color.text_title));
        }

        // The storage row checks only the read-media-images permission.
        granted = XXPermissions.isGrantedPermission(this, PermissionLists.getReadMediaImagesPermission());

        if (!granted) {
            tvStorage.setText("去设置");
            tvStorage.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvStorage.setText("已开启");
            tvStorage.setTextColor(getResources().getColor(R.color.text_title));
        }

        granted = XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission());

        if (!granted) {
            tvLocation.setText("去设置");
            tvLocation.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvLocation.setText("已开启");
            tvLocation.setTextColor(getResources().getColor(R.color.text_title));
        }

        granted = XXPermissions.isGrantedPermission(this, PermissionLists.getRecordAudioPermission());

        if (!granted) {
            tvMic.setText("去设置");
            tvMic.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvMic.setText("已开启");
            tvMic.setTextColor(getResources().getColor(R.color.text_title));
        }
    }

    @Override
    public Presenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permisson_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * All four rows share one action. None of them requests its own permission directly.
     */
    @OnClick({R.id.tv_camera, R.id.tv_storage, R.id.tv_location, R.id.tv_mic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
            case R.id.tv_storage:
            case R.id.tv_location:
            case R.id.tv_mic:
                // When the user comes back, onResume rechecks and repaints each row.
                XXPermissions.startPermissionActivity(this);
                break;
        }
    }
}
