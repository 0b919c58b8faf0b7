/*
 * Fills the rows of a list adapter with product entries. Each getView call gets an item_home_hot
 * row from ViewHolder, reads the entry at that position from getItems(), loads its image with
 * Glide and writes its title, description, prices and sales count. Prices are divided by 100 and
 * shown after a currency sign. The struck-through original price is hidden when it equals the
 * selling price. Tapping the row opens the entry's URL in WebActivity when a URL is set.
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

public class HomeModel1RecomAdapter extends DefaultBaseAdapter<HomeItem.ListBean> {

    @Inject
    public HomeModel1RecomAdapter() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row may be a recycled convertView, so every field below is written on each call and
        // no earlier entry's text is left behind.
        final ViewHolder holder = ViewHolder.get(UiUtils.getAppContext(), convertView, parent, R.layout.item_home_hot, position);
        final HomeItem.ListBean mHotInfo = getItems().get(position);

        ImageView mIcon = holder.getView(R.id.iv_icon);
        // The same drawable is used as the placeholder while loading and as the fallback on error,
        // followed by a 200 ms cross-fade.
        Glide.with(UiUtils.getAppContext()).load(mHotInfo.getImg()).error(R.mipmap.ic_img_load).placeholder(R.mipmap.ic_img_load).transition(DrawableTransitionOptions.withCrossFade(200)).into(mIcon);
        holder.setText(R.id.tv_desc, mHotInfo.getDescribe());
        // The stored value is in hundredths and dividing by 100f gives a float. For a price of
        // 1999 this shows the currency sign followed by formatPrice(19.99f).
        holder.setText(R.id.tv_fact_price, "¥" + MiscUtils.formatPrice(mHotInfo.getPrice() / 100f));

        TextView orignPrice = holder.getView(R.id.tv_orign_price);
        orignPrice.setText("¥" + MiscUtils.formatPrice(mHotInfo.getDashPrice() / 100f));
        orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        orignPrice.getPaint().setAntiAlias(true);//抗锯齿

        TextView sales = holder.getView(R.id.tv_sales);


        // Only an exact match hides the original price. VISIBLE must be set again in the else
        // branch because a recycled row may still be GONE from an earlier entry.
        if (mHotInfo.getPrice() == mHotInfo.getDashPrice()) {
            orignPrice.setVisibility(View.GONE);
        } else {
            orignPrice.setVisibility(View.VISIBLE);
        }

        // A zero count clears the text so that a recycled row does not keep the previous entry's
        // sales label.
        if (mHotInfo.getSales() == 0) {
            sales.setText("");
        } else {
            sales.setText("已售" + mHotInfo.getSales());
        }
        holder.setText(R.id.tv_title, mHotInfo.getName());

        // The listener is replaced on every bind, so a recycled row opens its current entry. A
        // null or empty URL makes the tap do nothing.
        holder.getConvertView().setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mHotInfo.getUrl())) {
                UiUtils.startWebUrl(UiUtils.getAppContext(), WebActivity.class, mHotInfo.getUrl());
            }
        });


        return holder.getConvertView();
    }

}
