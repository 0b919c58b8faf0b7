/*
 * Fills one row per shop in a list: the shop picture with fallbacks, name, address, and a
 * straight-line distance from the user's position. Rows are inflated and bound through the
 * ButterKnife holder, and the shop list comes from the inherited items. A tap on a row goes first
 * to the optional click listener and then to analytics tracking.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.MyTextView;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreDetailRecyAdapter extends CustomRecyclerAdapter {
    private FragmentActivity activity;
    public StoreDetailRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // The cast runs before the holder check, so every entry in items must be a ShopVO.
        ShopVO shopVO = (ShopVO) items.get(position);
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            // The picture source is the main image if it starts with "http", otherwise the brand
            // logo under the same test, and otherwise a bundled drawable; Glide skips its memory
            // cache but keeps everything on disk.
            if (StringHelper.isNotBlank(shopVO.getMainImage()) && shopVO.getMainImage().startsWith("http")) {
                Glide.with(activity).load(shopVO.getMainImage()).transform(new RoundedCornerTransformation(activity, 5)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.ivShop);
            } else if (StringHelper.isNotBlank(shopVO.getBrandLogo()) && shopVO.getBrandLogo().startsWith("http")) {
                Glide.with(activity).load(shopVO.getBrandLogo()).transform(new RoundedCornerTransformation(activity, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(itemHolder.ivShop);
            } else {
                itemHolder.ivShop.setImageResource(R.drawable.img_store_logo);
            }

            double longitude = 0;
            double latitude = 0;

            // If longitude parses but latitude fails, longitude keeps its value while latitude
            // stays 0, and the distance is still hidden.
            try {
                longitude = Double.parseDouble(shopVO.getLongitude());
                latitude = Double.parseDouble(shopVO.getLatitude());
            } catch (Exception e) {
                // Unparsable coordinates stay at zero, which hides the distance
            }
            // Saved default coordinates apply unless the live fix has both latitude and longitude
            // above zero.
            double clongitude = UserDataUtils.getDoubleValue("default_longitude");
            double clatitude = UserDataUtils.getDoubleValue("default_latitude");
            if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
                clongitude = App.locationPoint.longitude;
                clatitude = App.locationPoint.latitude;
            }

            // All four values must be strictly positive, so any zero or negative coordinate hides
            // the label.
            if (longitude > 0 && latitude > 0 && clongitude > 0 && clatitude > 0) {
                itemHolder.tvShopDistance.setVisibility(View.VISIBLE);
                // LatLng takes latitude first; the distance is in meters and the int cast
                // truncates it, so 1234.8 becomes 1234.
                float value = AMapUtils.calculateLineDistance(new LatLng(clatitude, clongitude), new LatLng(latitude, longitude));
                itemHolder.tvShopDistance.setText("距您" + MiscUtils.formatDistance((int) value));
            } else {
                itemHolder.tvShopDistance.setVisibility(View.GONE);
            }

            // The lambda captures the position and shop from this bind.
            itemHolder.itemView.setOnClickListener(view -> trackItemClick(position, shopVO, view));
            itemHolder.tvShopName.setText(shopVO.getShopName());
            itemHolder.tvShopAddress.setText(shopVO.getShopAddress());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets layout params from parent while RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_store_detail, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Notifies the listener when one is set, then records the click for analytics in every case.
     */
    @SensorsDataInstrumented
    private void trackItemClick(int position, ShopVO shopVO, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, shopVO);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name)
        TextView tvShopName;
        @BindView(R.id.labels_view)
        LabelsView recyclerView;
        @BindView(R.id.shop_type)
        TextView tvShopType;
        @BindView(R.id.shop_address)
        TextView tvShopAddress;
        @BindView(R.id.shop_distance)
        TextView tvShopDistance;
        @BindView(R.id.shop_iv)
        ImageView ivShop;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.rl_hint)
        RelativeLayout rlHint;
        @BindView(R.id.tv_hint)
        MyTextView tvHint;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        @BindView(R.id.labels_view_coupon)
        LabelsView labelsViewCoupon;
        @BindView(R.id.iv_code)
        ImageView ivCode;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ShopVO shopVO);
    }

    /**
     * Null until set; taps are then only tracked.
     */
    OnItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
