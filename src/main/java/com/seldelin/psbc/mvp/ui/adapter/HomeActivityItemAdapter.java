/*
 * Shows a horizontal row of recommended products. Each row has an image, a title, the current
 * price, a struck-through original price and a sales count, and a tap opens the item's URL in
 * WebActivity. setItems supplies the list and triggers a full refresh, and getItemCount reports
 * zero until then. onBindViewHolder fills one SelectCompanyHolder per item, each inflated from the
 * item_home_recommend layout.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

public class HomeActivityItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeItem.ListBean> items;

    public HomeActivityItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty URL makes the tap do nothing.
     */
    private void openItemUrl(HomeItem.ListBean item, View view) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            UiUtils.startActivityWithUrl(context, WebActivity.class, item.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectCompanyHolder myHolder = (SelectCompanyHolder) holder;
        HomeItem.ListBean item = items.get(position);

        // The same ic_img_load image shows while loading and on failure, then the loaded image
        // fades in over 200 ms.
        Glide.with(context).load(item.getImg()).error(R.mipmap.ic_img_load).placeholder(R.mipmap.ic_img_load)
                .transition(DrawableTransitionOptions.withCrossFade(200)).into(myHolder.ivIcon);

        // Prices are in hundredths, so 999 shows as ¥ followed by the formatted value of 9.99f.
        myHolder.tvFactPrice.setText("¥" + MiscUtils.formatAmount(item.getPrice() / 100f));
        myHolder.tvOrignPrice.setText("¥" + MiscUtils.formatAmount(item.getDashPrice() / 100f));
        // setFlags replaces every paint flag with strike-through alone, which also drops
        // anti-aliasing, so the next line turns anti-aliasing back on.
        myHolder.tvOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
        myHolder.tvOrignPrice.getPaint().setAntiAlias(true);//抗锯齿
        // Equal prices mean there is no discount, so the struck-through price is hidden. Any
        // difference shows it again, including on a recycled holder that had it hidden.
        if (item.getPrice() == item.getDashPrice()) {
            myHolder.tvOrignPrice.setVisibility(View.GONE);
        } else {
            myHolder.tvOrignPrice.setVisibility(View.VISIBLE);
        }
        // A zero sales count shows empty text rather than 已售0.
        if (item.getSales() == 0) {
            myHolder.tvSales.setText("");
        } else {
            myHolder.tvSales.setText("已售" + item.getSales());
        }

        myHolder.tvTitle.setText(item.getName());

        // Replaced on every bind, so a recycled holder opens the item it now shows.
        myHolder.itemView.setOnClickListener(v -> {
            openItemUrl(item, v);
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false);
        return new SelectCompanyHolder(view);
    }


    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(List<HomeItem.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SelectCompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_orign_price)
        TextView tvOrignPrice;
        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;

        public SelectCompanyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
