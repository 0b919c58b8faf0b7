/*
 * Asks for the camera permission on the given MerchantMainActivity and, once it is granted, opens
 * CaptureActivity in supervisor mode with the password pw attached. The caller must set activity
 * and pw before calling run. The scan result comes back to the activity's onActivityResult under
 * request code 11002. A plain denial or a rationale request shows nothing, and a permanent denial
 * shows a toast pointing to the system settings.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.Manifest;
import android.content.Intent;

import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.zxing.activity.CaptureActivity;

class LeaderCaptureTask implements Runnable {
    MerchantMainActivity activity;
    String pw;

    @Override
    public void run() {
        PermissionUtil.getInstance().request(activity, new String[]{Manifest.permission.CAMERA}, new PermissionResultAdapter() {
            @Override
            public void onGranted() {
                super.onGranted();
                Intent intent = new Intent(activity, CaptureActivity.class);
                intent.putExtra("isLeader", true);
                intent.putExtra("pw", pw);
                activity.startActivityForResult(intent, 11002);
            }

            @Override
            public void onDenied(String... denieds) {

            }

            @Override
            public void onDeniedForever(String... denieds) {
                super.onDeniedForever(denieds);
                ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
            }

            @Override
            public void onRationale(String... denieds) {

            }
        });
    }
}
