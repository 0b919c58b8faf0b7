/*
 * Shows one category's brands as a four-column grid of logos and names inside the home brand wall.
 * newInstance keeps the home item and category both as fields and as JSON in the arguments, so
 * loadBrands can restore them after the system recreates the fragment. initView builds the adapter
 * and immediately starts the request through the injected presenter. showBrands replaces the shown
 * list and redraws the grid.
 */
package com.seldelin.psbc.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.BrandListInfoPresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.BrandListView;

/**
 * One page of the home brand wall: the brands of one category, as a four-column grid of logos
 * and names. The request uses the same shop codes, location and wall style as the category list
 * of HomeBrandListView.
 */
public class BrandWallRecyclerViewFragment extends BaseFragment implements BrandListView {

    /**
     * createPresenter returns this field, so it stays null until injection in initData has run.
     */
    @Inject
    BrandListInfoPresenter brandListInfoPresenter;

    private HomeItemV2 item;
    private BrandCategoryList category;
    private final List<BrandList> brands = new ArrayList<>();
    private RecyclerView.Adapter<BrandHolder> adapter;

    /**
     * The fields set here are lost when the system recreates the fragment through its no-argument
     * constructor; the JSON copies in the arguments survive that.
     */
    public static BrandWallRecyclerViewFragment newInstance(HomeItemV2 item, BrandCategoryList category) {
        BrandWallRecyclerViewFragment fragment = new BrandWallRecyclerViewFragment();
        fragment.item = item;
        fragment.category = category;
        Bundle args = new Bundle();
        args.putString("item", new Gson().toJson(item));
        args.putString("category", new Gson().toJson(category));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public Presenter createPresenter() {
        return brandListInfoPresenter;
    }

    @Override
    public void initData() {
        // Fills brandListInfoPresenter and any other @Inject fields from the fragment component.
        fragmentComponent.injectBrandWallRecyclerViewFragment(this);
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new RecyclerView.Adapter<BrandHolder>() {
            @NonNull
            @Override
            public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BrandHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tab_cell_brand_wall_1, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BrandHolder holder, int position) {
                BrandList brand = brands.get(position);
                holder.tvName.setText(brand.getBrandName());
                Glide.with(holder.ivLogo).load(brand.getBrandLogo()).into(holder.ivLogo);
            }

            @Override
            public int getItemCount() {
                return brands.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter exists, so a result can be shown straight away.
        loadBrands();
    }

    private void loadBrands() {
        // Only the missing fields are parsed back from the arguments. After a normal newInstance
        // both fields are already set and Gson is not used.
        if ((item == null || category == null) && getArguments() != null) {
            Gson gson = new Gson();
            if (item == null) item = gson.fromJson(getArguments().getString("item"), HomeItemV2.class);
            if (category == null) category = gson.fromJson(getArguments().getString("category"), BrandCategoryList.class);
        }
        // Without a brand wall config nothing is requested and the grid stays empty.
        if (item == null || category == null || item.getBrandWall() == null) return;
        List<String> shopCodes = new ArrayList<>();
        // selectionCodes is split on commas; when it is blank or missing, shopCodes stays an empty
        // list.
        if (item.getShopSet() != null && StringUtils.isNotBlank(item.getShopSet().getSelectionCodes())) {
            shopCodes = StringUtils.splitToList(item.getShopSet().getSelectionCodes(), ",");
        }
        // The default location is stored as text. A blank value becomes 0, while text that is not
        // a number makes parseDouble throw NumberFormatException.
        String latitude = PrefsHelper.getInstance().getString("default_latitude");
        String longitude = PrefsHelper.getInstance().getString("default_longitude");
        double lat = StringUtils.isNotBlank(latitude) ? Double.parseDouble(latitude) : 0;
        double lng = StringUtils.isNotBlank(longitude) ? Double.parseDouble(longitude) : 0;
        HomeItemV2.BrandWall brandWall = item.getBrandWall();
        JsonObject style = new JsonObject();
        String grade;
        // STYLE_S sends grade S_GRADE with rowCount and columnCount. Any other style, null
        // included, sends KA_GRADE with maxShowCount, nationalCount and areaCount. In each case
        // the counts are added only when the matching style object is present, so otherwise the
        // style is an empty JSON object.
        if ("STYLE_S".equals(brandWall.getAdTagStyle())) {
            grade = "S_GRADE";
            if (brandWall.getStyleS() != null) {
                style.addProperty("rowCount", brandWall.getStyleS().getAdTagRow());
                style.addProperty("columnCount", brandWall.getStyleS().getAdTagCol());
            }
        } else {
            grade = "KA_GRADE";
            if (brandWall.getStyleA() != null) {
                style.addProperty("maxShowCount", brandWall.getStyleA().getAllBrannCount());
                style.addProperty("nationalCount", brandWall.getStyleA().getKaBrandCount());
                style.addProperty("areaCount", brandWall.getStyleA().getAreaKABrandCount());
            }
        }
        // The same lat/lng pair fills both coordinate pairs that getBrandList takes. The category
        // id selects this page's category.
        brandListInfoPresenter.getBrandList(shopCodes, lat, lng, lat, lng, grade, style.toString(),
                true, category.getCateId());
    }

    /**
     * A null result clears the grid. This must run after initView, which creates adapter.
     */
    public void showBrands(List<BrandList> result) {
        brands.clear();
        if (result != null) brands.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the logo and name views of one cell, looked up once when the cell is inflated.
     */
    static class BrandHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvName;

        BrandHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
