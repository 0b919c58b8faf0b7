/*
 * Lists nearby merchants, one row per HomeData.MerchantsEntity, showing a picture, the name, and
 * the address with distance. Tapping a row opens MerchantDetailActivity. Rows are inflated from
 * item_home_lst by onCreateItemViewHolder and filled by onBindItem, with the holder's fields set
 * through its ButterKnife binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeData;
import com.seldelin.psbc.mvp.ui.activity.MerchantDetailActivity;
import com.seldelin.psbc.widget.ShapeImageView;

public class HomeItemAdapter extends CustomRecyclerAdapter {

    public interface OutSideViewInVisible {
    }

    public HomeItemAdapter(Context context) {
        super(context);
    }

    /**
     * Adds nothing to CustomRecyclerAdapter's own view holder creation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_home_lst, parent, false);

        return new Holder(item);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder h) {
        Holder holder = (Holder) h;
        // Every entry of items must be a MerchantsEntity, since any other type fails this cast.
        HomeData.MerchantsEntity item = (HomeData.MerchantsEntity) items.get(position);

        // specification_icon_default stands in while the picture loads and when the load fails.
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.specification_icon_default)
                .error(R.mipmap.specification_icon_default).into(holder.ivPic);
        // The distance is shown in parentheses after the address, so address "A" and distance
        // "300m" give "A (300m)". For that reason the separate distance view is emptied below.
        holder.tvAddress.setText(item.getAddress() + " (" + item.getDistance() + ")");
        holder.tvTitle.setText(item.getMerchant_name());
        holder.tvDistance.setText("");

        // The new listener captures this row's item, so a recycled holder opens the merchant it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MerchantDetailActivity.class);
                // The merchant's id and name go under the extra keys merId and merName.
                intent.putExtra("merId", item.getMerchant_id());
                intent.putExtra("merName", item.getMerchant_name());
                context.startActivity(intent);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_pic)
        ShapeImageView ivPic;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
