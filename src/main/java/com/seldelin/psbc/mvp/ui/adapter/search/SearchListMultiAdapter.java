/*
 * Renders mixed search results in one list, where each SearchItem's item type picks both the row
 * layout registered in the constructor and the binder helper that fills it. onBindViewHolder first
 * decides whether the row starts a new tab group by comparing its tab code with the previous
 * row's. It then lets bindTitle show or hide the group header, and finally dispatches on the type
 * code. The host sets location, category, brand, source page and tab type through setters or
 * public fields. These values are read at bind time, so rows bound before a change keep the old
 * values.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.util.StringHelper;

import org.jetbrains.annotations.NotNull;

public class SearchListMultiAdapter extends BaseMultiItemQuickAdapter<SearchItem, BaseViewHolder> {

    private FragmentActivity activity;

    public String districtName;
    public String cityName;
    public String sourcePage;
    /**
     * If never set, this is 0, which binders receive as the string "0".
     */
    private int categoryId;
    private String brandCode;
    /**
     * When null or empty, group headers show the tab name; otherwise the header bar appears
     * without its title text.
     */
    private  String tabType;
    

    public SearchListMultiAdapter(FragmentActivity activity) {
        this.activity = activity;
        // Each type code maps to one row layout, and getItemViewType returns the item's own code,
        // so that code decides the item's layout.
        addItemType(210, R.layout.item_search_items_function);
        addItemType(211, R.layout.item_search_items_product);

        addItemType(222, R.layout.item_search_items_card);
        addItemType(223, R.layout.item_search_items_stores);
        addItemType(224, R.layout.item_search_items_film);
        addItemType(225, R.layout.item_search_items_cinema);
        addItemType(226, R.layout.item_search_items_scine);
        addItemType(227, R.layout.item_search_items_hotel);
        addItemType(228, R.layout.item_search_items_cake);
        addItemType(229, R.layout.item_search_items_stadium);
        addItemType(2222, R.layout.item_search_items_other);
        addItemType(230, R.layout.item_search_items_number_equity);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SearchItem item) {

    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        SearchItem item = getData().get(position);
        // Position 0 always starts a group, and any later row starts one only when its tab code
        // differs from the row before. For tab codes A, A, B the rows get true, false, true.
        boolean show = true;
        if (position != 0) {
            SearchItem pre = getData().get(position - 1);
            // A null tab code on this item throws here.
            show = !item.getTabCode().equals(pre.getTabCode());
            if (position == getItemCount() - 1) {
                show = show | !item.getTabCode().equals(pre.getTabCode());
            }
        }
        SearchItem pre = null;
        if(position > 0){
            pre = getData().get(position-1);
        }
        // pre stays null for position 0, where show is true, so bindTitle does not read it.
        bindTitle(holder, show, item, pre);
        // Codes without a case fall to default, leaving only the header state set.
        switch (item.getItemType()) {
            case 210:
                PairItemBinder.bindPair(activity, holder, item);
                break;
            case 211:
                GoodsTagItemBinder.bindGoodsTag(activity, holder,
                        item.getItem(), position, sourcePage, String.valueOf(categoryId));
                break;

            case 222:
                SearchAppletItemRenderer.bindItem(activity, holder,
                        item.getItem(), String.valueOf(categoryId));
                break;
            case 223:
                SearchShopRenderer.bindItem(activity, holder,
                        item.getItem(), brandCode, cityName, districtName);
                break;
            case 224:
                MovieItemBinder.bindMovie(activity, holder,
                        item.getItem());
                break;
            case 227:
                HotelItemBinder.bindHotel(activity, holder,
                        item.getItem());
                break;
            case 226:
                SearchItemRenderer.bindGoodsItem(activity, holder,
                        item.getItem());
                break;
            case 225:
                SearchFlowItemRenderer.bindItem(activity, holder,
                        item.getItem());
                break;
            case 228:
                SearchPriceItemRenderer.bindItem(activity, holder,
                        item.getItem());
                break;
            case 229:
                SearchReferencePriceRenderer.bindItem(activity, holder,
                        item.getItem());
                break;
            case 230:
                GoodsItemBinder.bindGoods(activity, holder, item.getItem(), position, sourcePage);
                break;
            case 2222:
                EmptyItemBinder.bindEmpty(activity, holder,
                        item.getItem());
                break;
            default:
                break;
        }
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void bindTitle(BaseViewHolder holder, boolean show, SearchItem item, SearchItem pre) {
        // Every row passes through here, so each registered layout needs all four of these ids.
        RelativeLayout rl_title = (RelativeLayout) holder.getView(R.id.rl_title);
        FrameLayout fl_content = (FrameLayout) holder.getView(R.id.fl_content);
        TextView tv_type_title = (TextView) holder.getView(R.id.tv_type_title);
        View view_space = holder.getView(R.id.view_space);
        if (show) {
            rl_title.setVisibility(View.VISIBLE);
            if (StringHelper.isNullOrEmpty(tabType)) {
                tv_type_title.setVisibility(View.VISIBLE);
                tv_type_title.setText(item.getTabName());
            } else {
                tv_type_title.setVisibility(View.GONE);
            }
            // The first row of a group sets this background on its header bar.
            rl_title.setBackgroundResource(R.drawable.shape_bg_white_top);
            view_space.setVisibility(View.VISIBLE);
        } else {
            rl_title.setVisibility(View.GONE);
            view_space.setVisibility(View.GONE);
            tv_type_title.setVisibility(View.GONE);
            // When called from onBindViewHolder, this branch runs only when position > 0 and the
            // tab codes match, so pre is non-null here.
            if (item.getTabCode().equals(pre.getTabCode())) {
                fl_content.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                fl_content.setBackgroundResource(R.drawable.shape_bg_white_btm);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the data list, so positions given to onBindViewHolder index getData()
        // directly.
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }
}
