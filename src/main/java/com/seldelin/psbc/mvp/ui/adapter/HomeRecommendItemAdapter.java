/*
 * Shows today's recommended products in a RecyclerView. setItems stores the list and refreshes the
 * view. onCreateViewHolder inflates item_home_recommend into SelectCompanyHolder. onBindViewHolder
 * fills the image, the prices divided by 100, the sales label and the title. A row tap goes to
 * onRecommendClick, which opens a non-empty URL in WebActivity and then reports an event through
 * TCAgent.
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
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

public class HomeRecommendItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setItems is called. getItemCount then reports 0, so onBindViewHolder is not
     * reached while the list is null.
     */
    private List<HomeHeaderData.TodayRecommendBean.ListBeanX> items;

    public HomeRecommendItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * The event is tracked after the URL check on every tap, including taps on entries without a
     * URL.
     */
    private void onRecommendClick(HomeHeaderData.TodayRecommendBean.ListBeanX info, View view) {
        if (!TextUtils.isEmpty(info.getUrl())) {
            UiUtils.startWebUrl(context, WebActivity.class, info.getUrl());
        }
        TCAgent.trackContextEvent(context, "首页-今日推荐");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectCompanyHolder h = (SelectCompanyHolder) holder;
        // The holder cast succeeds because onCreateViewHolder only creates SelectCompanyHolder.
        final HomeHeaderData.TodayRecommendBean.ListBeanX r = items.get(position);
        Glide.with(context)
                .load(r.getImg())
                .transition(DrawableTransitionOptions.withCrossFade(200)).into(h.ivIcon);
        // Stored prices are in hundredths. For example, 2500 becomes 25.0f before formatting and
        // is shown after the currency sign.
        h.tvFactPrice.setText("¥" + MiscUtils.formatPrice(r.getPrice() / 100f));
        h.tvOrignPrice.setText("¥" + MiscUtils.formatPrice(r.getDashPrice() / 100f));
        h.tvOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        h.tvOrignPrice.getPaint().setAntiAlias(true);//抗锯齿
        // The original price is hidden only when both values are exactly equal. Setting VISIBLE in
        // the else branch restores it on recycled rows.
        if (r.getPrice() == r.getDashPrice()) {
            h.tvOrignPrice.setVisibility(View.GONE);
        } else {
            h.tvOrignPrice.setVisibility(View.VISIBLE);
        }

        if (r.getSales() == 0) {
            h.tvSales.setText("");
        } else {
            h.tvSales.setText("已售" + r.getSales());
        }

        h.tvTitle.setText(r.getName());
        // Each bind replaces the listener so that the row refers to its current entry.
        h.itemView.setOnClickListener(v -> onRecommendClick(r, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false);
        return new SelectCompanyHolder(itemView);
    }

    /**
     * The list reference itself is kept. Later changes to that list show up only after a notify
     * call.
     */
    public void setItems(List<HomeHeaderData.TodayRecommendBean.ListBeanX> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class SelectCompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;
        @BindView(R.id.tv_orign_price)
        TextView tvOrignPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;

        public SelectCompanyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
