/*
 * Receives the location permission result for one DiscountAdapter claim and carries the claim on.
 * It first dismisses the adapter's explanation notification if one is showing. If any permission
 * was denied, it claims right away without a location. If none was denied, it asks the adapter to
 * fetch a location and then claim.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import androidx.annotation.NonNull;

import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

class LocationPermissionCallback implements OnPermissionCallback {
    /**
     * The coupon the click was for; it is captured at request time, so the result applies to that
     * coupon even if the list has been rebound since.
     */
    final ShopDetail.CouponRpRes.CouponRpItem item;
    final DiscountAdapter discountAdapter;

    LocationPermissionCallback(DiscountAdapter adapter, ShopDetail.CouponRpRes.CouponRpItem coupon) {
        discountAdapter = adapter;
        item = coupon;
    }

    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
        if (discountAdapter.permissionDialog != null)
            discountAdapter.permissionDialog.dismiss();
        if (!deniedList.isEmpty()) {
            XXPermissions.isDoNotAskAgainPermissions(discountAdapter.activity, deniedList);
            discountAdapter.receiveCoupon(item);
        } else {
            discountAdapter.checkLocationThenReceive(item);
        }
    }
}
