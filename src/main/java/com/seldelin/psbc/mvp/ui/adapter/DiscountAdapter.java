/*
 * Lists a shop's coupons, each with a claim button, and runs the claim flow. Binding shows a
 * spend-threshold title with a money amount for REDUCTION coupons, or a discount with a cap for
 * DISCOUNT coupons. It then adds validity text and either the claim button or a claimed badge. A
 * click checks login and stock, then claims at once if App.locationPoint already has positive
 * coordinates. Otherwise it requests fine location through XXPermissions and lets
 * LocationPermissionCallback decide whether to fetch a location first. A successful claim marks
 * the item as claimed and redraws the list.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.AmountUnitView;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.CouponApi;

import app.di.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.List;

import callback.ResultCallback;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountHolder> {
    /**
     * Package-visible so LocationPermissionCallback can start activities and permission checks
     * from it.
     */
    FragmentActivity activity;
    /**
     * Held by reference; getItemCount reads its size directly, and claims update its items in
     * place.
     */
    private List<ShopDetail.CouponRpRes.CouponRpItem> items;
    OnCouponListener listener;
    /**
     * Explanation notification shown while the system permission prompt is up;
     * LocationPermissionCallback dismisses it once a result arrives.
     */
    PopNotification permissionDialog;
    public DiscountAdapter(FragmentActivity activity, List<ShopDetail.CouponRpRes.CouponRpItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public interface OnCouponListener {
        void onItemClick(int position);
    }

    static class DiscountHolder extends RecyclerView.ViewHolder {
        AmountUnitView amountView;
        TextView titleView;
        TextView dateView;
        Button btnGet;
        ImageView flagView;

        public DiscountHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_discount);
            flagView = itemView.findViewById(R.id.iv_flag);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            btnGet = itemView.findViewById(R.id.btn_get);
        }
    }

    @NonNull
    @Override
    public DiscountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new DiscountHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountHolder holder, int position) {
        ShopDetail.CouponRpRes.CouponRpItem coupon = items.get(position);
        // Amounts are in hundredths: an orderAmount of 5000 and a faceValue of "1000" build the
        // title from 50 and the amount from 10.
        if (coupon.getConsumptionType().equalsIgnoreCase("REDUCTION")) { //满减券
            holder.titleView.setText("满" + MiscUtils.trimZeros(MiscUtils.formatMoney(coupon.getOrderAmount() / 100f)) + "可用");
            // faceValue arrives as a string; if it does not parse as an integer, the stack trace
            // is printed and the amount view keeps its previous content.
            try {
                int amount = Integer.parseInt(coupon.getFaceValue());
                holder.amountView.setAmountAndUnit(MiscUtils.trimZeros(MiscUtils.formatMoney(amount / 100f)), UserDataUtils.getSessionId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (coupon.getConsumptionType().equalsIgnoreCase("DISCOUNT")) { //折扣券
            holder.amountView.setAmountAndUnit(String.valueOf(coupon.getDiscount()), "折");

            try {
                // For discount coupons the face value is the most that can be taken off, shown in
                // the title rather than in the amount view.
                int amount = Integer.parseInt(coupon.getFaceValue());
                holder.titleView.setText("最高减" + MiscUtils.trimZeros(MiscUtils.formatMoney(amount / 100f)) + UserDataUtils.getSessionId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // "range" coupons have a fixed end date. "days" coupons show a day count until they are
        // claimed, and the end date afterwards.
        if (coupon.getTimeType().equalsIgnoreCase("range")) {
            holder.dateView.setText("有效期至" + coupon.getEffectiveTimeEnd());
        } else if (coupon.getTimeType().equalsIgnoreCase("days")) {
            if (!coupon.isGet()) {
                holder.dateView.setText("领取后" + coupon.getTotalDays() + "天内有效");
            } else {
                holder.dateView.setText("有效期至" + coupon.getEffectiveTimeEnd());
            }
        }

        // A claimed coupon swaps the claim button for the flag image, so the same row cannot be
        // claimed twice from the list.
        if (coupon.isGet()) {
            holder.btnGet.setVisibility(View.GONE);
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.btnGet.setVisibility(View.VISIBLE);
            holder.flagView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row claims the coupon it currently
        // shows.
        holder.btnGet.setOnClickListener(v -> onGetClick(coupon, v));
    }

    @SensorsDataInstrumented
    private void onGetClick(ShopDetail.CouponRpRes.CouponRpItem coupon, View v) {
        // A user who is not logged in is sent to the login screen, and nothing is claimed.
        if (!LoginStateUtils.isLoggedIn()) { //未登录
            UiUtils.startActivity(activity, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Status 2 is reported to the user as out of stock and ends the claim.
        if (coupon.getStatus() == 2) {
            ToastUtil.show("优惠券已领完");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        LocationPoint locationPoint = App.locationPoint;
        // Both coordinates must be strictly positive to count as a known location; (0, 0), or any
        // zero or negative value, falls through to the permission request.
        if (locationPoint.latitude > 0 && locationPoint.longitude > 0) {
            receiveCoupon(coupon);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (!XXPermissions.isGrantedPermission(activity, PermissionLists.getAccessFineLocationPermission())) {
            permissionDialog = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
        }

        XXPermissions.with(activity)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new LocationPermissionCallback(this, coupon));

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 领取优惠券
     */
    final void receiveCoupon(ShopDetail.CouponRpRes.CouponRpItem coupon) {
        // The activity id is sent as a string together with the template code, and the result
        // arrives asynchronously through the callback.
        new CouponApi(ApiClient.getInstance().getApiService()).joinActivity(String.valueOf(coupon.getActivityId()), coupon.getCouponTemplateCode(), new ResultCallback<BaseBean>() {

            @Override
            public void beforeRequest(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseBean result) {
                // errorCode 0 means success: the item is flagged in place and the whole list is
                // redrawn, so the button becomes the claimed badge; any other code shows the
                // server's error text.
                if (result.errorCode == 0) {
                    coupon.setGet(true);
                    notifyDataSetChanged();
                    ToastUtil.show("领取成功");
                } else {
                    ToastUtil.show(result.error);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * The claim goes ahead whether the location lookup succeeds or fails. On success the point is
     * first stored in App.locationPoint, so later clicks can skip the permission step.
     */
    final void checkLocationThenReceive(ShopDetail.CouponRpRes.CouponRpItem coupon) {
        AMapLocationHelper.getInstance().requestLocation(activity, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint locationPoint) {
                App.locationPoint = locationPoint;
                receiveCoupon(coupon);
            }

            @Override
            public void onFailed() {
                receiveCoupon(coupon);
            }
        });
    }

    public void setListener(OnCouponListener listener) {
        this.listener = listener;
    }

}
