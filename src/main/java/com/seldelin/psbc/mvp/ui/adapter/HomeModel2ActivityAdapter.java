/*
 * Binds activity entries into item_home_activity rows of a list adapter. The path matches the
 * hot-item adapter: the row comes from ViewHolder, the entry from getItems() by position, the
 * image from Glide, and the text fields are set from the entry. The selling price and the
 * struck-through original price are shown after dividing by 100. The original price is hidden when
 * the two values are equal, the sales label is blank for zero, and a tap opens a non-empty URL in
 * WebActivity.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.adapter.base.DefaultBaseAdapter;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.ViewHolder;

import javax.inject.Inject;

public class HomeModel2ActivityAdapter extends DefaultBaseAdapter<HomeItem.ListBean> {

    @Inject
    public HomeModel2ActivityAdapter() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view is fetched or reused through ViewHolder with the application context. Each
        // field is overwritten below, so recycled rows do not show stale values.
        final ViewHolder holder = ViewHolder.get(UiUtils.getAppContext(), convertView, parent, R.layout.item_home_activity, position);
        final HomeItem.ListBean mHotInfo = getItems().get(position);

        ImageView mIcon = holder.getView(R.id.iv_icon);
        Glide.with(UiUtils.getAppContext()).load(mHotInfo.getImg()).error(R.mipmap.ic_img_load).placeholder(R.mipmap.ic_img_load).transition(DrawableTransitionOptions.withCrossFade(200)).into(mIcon);
        TextView orignPrice = holder.getView(R.id.tv_orign_price);


        holder.setText(R.id.tv_desc, mHotInfo.getDescribe());
        // Both prices are stored in hundredths. A value of 500 becomes 5.0f before formatPrice
        // turns it into text.
        holder.setText(R.id.tv_fact_price, "¥" + MiscUtils.formatPrice(mHotInfo.getPrice() / 100f));
        orignPrice.setText("¥" + MiscUtils.formatPrice(mHotInfo.getDashPrice() / 100f));
        orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        orignPrice.getPaint().setAntiAlias(true);//抗锯齿
        TextView sales = holder.getView(R.id.tv_sales);

        // Visibility is set in both branches because a reused row can arrive with either state.
        if (mHotInfo.getPrice() == mHotInfo.getDashPrice()) {
            orignPrice.setVisibility(View.GONE);
        } else {
            orignPrice.setVisibility(View.VISIBLE);
        }

        // A zero count leaves the label empty. Otherwise the count is appended to the fixed
        // prefix.
        if (mHotInfo.getSales() == 0) {
            sales.setText("");
        } else {
            sales.setText("已售" + mHotInfo.getSales());
        }
        holder.setText(R.id.tv_title, mHotInfo.getName());

        // The tap handler captures this bind's entry and is set again on each call. If the URL is
        // null or empty, nothing happens.
        holder.getConvertView().setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mHotInfo.getUrl())) {
                UiUtils.startWebUrl(UiUtils.getAppContext(), WebActivity.class, mHotInfo.getUrl());
            }
        });

        return holder.getConvertView();
    }

}
