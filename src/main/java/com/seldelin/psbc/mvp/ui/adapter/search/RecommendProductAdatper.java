/*
 * Shows recommended search products as image-and-price tiles and opens a product's detail page in
 * a mini program when its tile is tapped. The host sets the list with setItems and the search
 * context with setSearchInfo. onBindViewHolder draws each tile and wires its click to onItemClick.
 * onItemClick builds the detail path, adds the keyword through MiniProgramUtils and opens it, then
 * sends a product-click event carrying keyword and rank to SensorsTracker.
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
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductAdatper extends RecyclerView.Adapter {
    /**
     * setItems replaces this list wholesale; a null list there makes getItemCount throw.
     */
    List<SearchItem> items = new ArrayList<>();
    Context context;
    private String keyword;
    /**
     * Both keyword and rank stay null until setSearchInfo runs.
     */
    private String rank;

    public RecommendProductAdatper(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ViewHolderContaner, so this check always passes for
        // holders from this adapter.
        if (holder instanceof ViewHolderContaner) {
            ViewHolderContaner viewHolderContaner = (ViewHolderContaner) holder;
            SearchItem.Item product = items.get(position).getItem();
            // The sale price is a string in hundredths. For example, "1999" is shown as 19.99. A
            // blank price clears the text. A non-numeric price makes parseInt throw
            // NumberFormatException.
            if (StringHelper.isNotBlank(product.getSalePrice())) {
                viewHolderContaner.tvFactPrice.setText(MiscUtils.formatMoney(Integer.parseInt(product.getSalePrice()) / 100f));
            } else {
                viewHolderContaner.tvFactPrice.setText("");
            }
            // Rounded corners are applied, and the same local image stands in while loading and
            // when the load fails.
            Glide.with(context).load(product.getMainImage()).transform(new RoundedCornerTransformation(context, 5)).placeholder(R.mipmap.img_product_load).error(R.mipmap.img_product_load).dontAnimate().into(viewHolderContaner.iv_pic);
            viewHolderContaner.itemView.setOnClickListener(v -> onItemClick(product, v));
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(SearchItem.Item item,  View view) {
        String productId = item.getSpuNo();
        String skuId = item.getSkuNo();
        String productName = item.getProductName();
        // Null ids are concatenated as the text null. For spuNo S1, selection code G2 and skuNo
        // K3, the query reads spuNo=S1&productGroupCode=G2&skuNo=K3.
        String path = "/pages-scene/entity/goods-detail/index?spuNo=" + item.getSpuNo() + "&productGroupCode=" + item.getSelectionCode() + "&skuNo=" + item.getSkuNo();
        String linkUrl = MiniProgramUtils.buildUrlWithParams(path, keyword, "search");
        MiniProgramUtils.openMiniProgram(context, linkUrl);
        // Most arguments are fixed literals; only the item's names and ids, the keyword and the
        // rank vary per tap.
        SensorsTracker.trackProductClick(
                "search",
                "",
                "",
                item.getName(),
                "",
                item.getName(),
                "",
                "",
                "search",
                "首页搜索页面",
                "",
                "",
                0,
                "",
                productId,
                "PRODUCT",
                productName,
                skuId,
                item.getName(),
                "线上搜索",
                keyword,
                rank,
                ""
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderContaner(inflater.inflate(R.layout.item_search_recommend_product, parent, false));
    }

    public void setItems(List<SearchItem> items) {
        // Keeps the caller's list itself and sends no change notification, so rows change only
        // after the caller triggers a refresh.
        this.items = items;
    }

    public void setSearchInfo(int number, String rank) {
        // Only a positive number becomes the keyword: 12 gives "12", while 0 or a negative value
        // gives an empty string.
        if (number > 0) {
            keyword = String.valueOf(number);
        } else {
            keyword = "";
        }
        this.rank = rank;
    }

    class ViewHolderContaner extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_pic;
        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;

        public ViewHolderContaner(View itemView) {
            super(itemView);
            // Fills iv_pic and tvFactPrice through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
