/*
 * Receives the location permission result for a coupon claim started in
 * HomeCouponView.ItemAdapter, closes the explanation popup and then claims the coupon. A full
 * grant claims with a fresh location fix; any denial claims without one.
 */
package com.seldelin.psbc.widget;

import androidx.annotation.NonNull;

import com.seldelin.psbc.mvp.bean.home.HomeCouponItemDat;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

class LocationPermissionCallback implements OnPermissionCallback {
    final HomeCouponView.ItemAdapter adapter;
    final HomeCouponItemDat dat;

    LocationPermissionCallback(HomeCouponView.ItemAdapter adapter, HomeCouponItemDat dat) {
        this.adapter = adapter;
        this.dat = dat;
    }

    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
        if (adapter.homeCouponView.locationNotification != null) {
            adapter.homeCouponView.locationNotification.dismiss();
        }
        // Any denied permission counts as not granted, and the claim still goes ahead without a
        // location.
        boolean allGranted = deniedList.isEmpty();
        if (!allGranted) {
            // 判断请求失败的权限是否被用户勾选了不再询问的选项
            XXPermissions.isDoNotAskAgainPermissions(adapter.homeCouponView.activity, deniedList);
            adapter.homeCouponView.receiveCoupon(dat);
        } else {

            adapter.homeCouponView.receiveCouponWithLocation(dat);
        }
    }
}
