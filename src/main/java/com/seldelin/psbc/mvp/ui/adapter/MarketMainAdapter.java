/*
 * Shows goods as a list of rows. Each row is inflated from market_item_of_market_list into a
 * Holder, whose views ButterKnife fills, and onBindItem copies one GoodsInfo from getData() into
 * it. The cart icon on a row adds that goods item to CartManager, posts an AddCart event on RxBus
 * and records the click with the analytics helper.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cart.CartManager;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.AddCart;
import com.seldelin.psbc.mvp.bean.market.GoodsInfo;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.RxBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 商城商品列表的adapter
 */

public class MarketMainAdapter extends CustomRecyclerAdapter<GoodsInfo> {

    public MarketMainAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_item_of_market_list, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        // position indexes the data list directly, so the list must still hold that row when it is
        // bound.
        GoodsInfo info = getData().get(position);
        Holder holder = (Holder) viewHolder;
        BitmapUtils2.loadImage(holder.ivImg, info.getGoodsMasterImg());
        holder.tvTitle.setText(info.getGoodsName());
        holder.tvPrice.setText(info.getGoodsPrice());
        holder.tvOldPrice.setText(info.getGoodsOldPrice());
        // The strike-through flag is set on every bind because holders are reused between rows.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is replaced on every bind, so a reused holder's icon always acts on the
        // goods item last bound to it.
        holder.ivAddCart.setOnClickListener(v -> addToCart(info, v));
    }

    @SensorsDataInstrumented
    private static void addToCart(GoodsInfo info, View v) {
        // The goods go to CartManager before AddCart is posted; the event itself carries no goods
        // data.
        CartManager.addGoods(info);
        RxBus.getInstance().post(new AddCart());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_add_cart)
        ImageView ivAddCart;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
