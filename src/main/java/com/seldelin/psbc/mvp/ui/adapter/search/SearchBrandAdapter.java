/*
 * Shows shop brands as logo tiles, reusing the recommend-product row layout with its price text
 * hidden. setBrands hands in the list. onBindViewHolder loads each logo and wires the tile's click
 * to notifyItemClick, which passes the position to the optional BrandItemClickListener and then
 * reports the click to the Sensors analytics helper.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandAdapter extends RecyclerView.Adapter {
    /**
     * setBrands replaces this reference; a null list makes getItemCount throw.
     */
    List<ShopBrand> brands = new ArrayList<>();
    Context context;

    BrandItemClickListener listener;


    public SearchBrandAdapter(Context context) {
        this.context = context;
    }


    public void setBrands(List<ShopBrand> brands) {
        // No change notification is sent here, so visible rows update only when the caller
        // refreshes the RecyclerView.
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderContaner) {
            ViewHolderContaner viewHolderContaner = (ViewHolderContaner) holder;
            ShopBrand brand = brands.get(position);
            Glide.with(context).load(brand.getBrandLogo()).transform(new RoundedCornerTransformation(context, 5)).placeholder(R.mipmap.img_product_load).error(R.mipmap.img_product_load).dontAnimate().into(viewHolderContaner.iv_pic);
            // The shared layout has a price field that brands do not use, so it is hidden on every
            // bind.
            viewHolderContaner.tvFactPrice.setVisibility(View.GONE);
            // The click reports the position captured at bind time, not the brand object, so the
            // listener has to look the brand up itself.
            viewHolderContaner.itemView.setOnClickListener(v -> notifyItemClick(position, v));
        }
    }

    @SensorsDataInstrumented
    private void notifyItemClick(int position, View view) {
        // With no listener set, the click is still tracked.
        if (listener != null) {
            listener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderContaner(inflater.inflate(R.layout.item_search_recommend_product, parent, false));
    }

    public void setOnItemClickListener(BrandItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolderContaner extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_pic;
        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;

        public ViewHolderContaner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BrandItemClickListener {
        void onItemClick(int pos);
    }
}
