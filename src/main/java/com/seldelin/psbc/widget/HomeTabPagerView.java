/*
 * Shows a fixed row of five product-category tabs above a two-column grid of goods, filled from
 * bundled JSON. initView builds the grid and tabs, then loads tab 0. Each later tab selection runs
 * loadTab, which parses that tab's JSON on an IO thread and hands the list to showGoods on the
 * main thread. tabTitles and tabJsons are parallel lists indexed by tab position. setActivity must
 * be called before items are bound, because the adapter opens image assets and starts WebActivity
 * through activity.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CellGoodBean;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabPagerView extends FrameLayout {
    TabLayout tabLayout;
    RecyclerView recyclerView;
    ItemAdapter adapter;
    FragmentActivity activity;

    /**
     * Binding reads assets through this activity and clicks start WebActivity with it, so it must
     * be set before the first load reaches the main thread.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public HomeTabPagerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeTabPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. The tab listener is attached only after the tabs are added, so
     * the selection made while adding them triggers no load; loadTab(0) then fills the grid for
     * the first tab explicitly.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_cell_tab_pager_layout, this);
        tabLayout = view.findViewById(R.id.tab_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        tabLayout.setTabTextColors(Color.parseColor("#222222"), Color.parseColor("#FDA23F"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FDA23F"));
        adapter = new ItemAdapter();
        // Two columns; the spacing decoration below gets the same span count, and its column math
        // relies on the two matching.
        GridLayoutManager manager = new GridLayoutManager(this.activity, 2);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dpToPx(10), true));
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the grid does not drive scrolling on its own inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Titles and JSON strings are added in the same order, so index i of each list belongs to
        // tab i; parseGoods looks up tabJsons by the tab position.
        tabTitles.clear();
        tabTitles.add("米面粮油");
        tabTitles.add("日用百货");
        tabTitles.add("零食饮品");
        tabTitles.add("家纺床品");
        tabTitles.add("美妆护肤");
        tabJsons.clear();
        tabJsons.add(tabJson1);
        tabJsons.add(tabJson2);
        tabJsons.add(tabJson3);
        tabJsons.add(tabJson4);
        tabJsons.add(tabJson5);
        // Tabs are created first and then titled through getTabAt in a second pass. Both loops
        // take their count from tabTitles, so tabJsons needs at least as many entries.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        loadTab(0);
    }

    List<String> tabTitles = new ArrayList<>();
    List<String> tabJsons = new ArrayList<>();

    /**
     * Parsing runs on the IO scheduler and showGoods runs on the main thread. subscribe is given
     * no error handler, so a RuntimeException from parseGoods goes to RxJava's global error
     * handler.
     */
    private void loadTab(int position) {
        Observable.just(position).subscribeOn(Schedulers.io()).map(index -> parseGoods(index)).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showGoods(list));
    }

    /**
     * Builds one CellGoodBean per array element, copying prices, name and link, plus goodSku,
     * which later names the image asset. optString returns an empty string for a missing key, so
     * absent fields become "" rather than null. A JSONException is rethrown wrapped in a
     * RuntimeException.
     */
    private List parseGoods(Integer index) throws Exception {
        List
        goods = new ArrayList<CellGoodBean>();
        try {
            JSONArray jsonArray = new JSONArray(tabJsons.get(index));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                CellGoodBean goodBean = new CellGoodBean();
                goodBean.salePrice = jsonObject.optString("goodSalePrice");
                goodBean.marketPrice = jsonObject.optString("goodMaketPrice");
                goodBean.name = jsonObject.optString("goodName");
                goodBean.url = jsonObject.optString("url");
                goodBean.iconUrl = jsonObject.optString("goodSku");
                goods.add(goodBean);
            }
            return goods;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Empties the list the adapter currently holds, replaces the reference with the new list and
     * redraws every item.
     */
    private void showGoods(List goods) throws Exception {
        adapter.goods.clear();
        adapter.goods = goods;
        adapter.notifyDataSetChanged();
    }

    public class ItemAdapter extends RecyclerView.Adapter {
        List<CellGoodBean> goods = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot1, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Starts WebActivity through the outer activity with the item's url; v is not used.
         */
        private void openGoodsUrl(CellGoodBean good, View v) {
            UiUtils.startWebUrl(activity, WebActivity.class, good.url);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder holder1 = (ViewHolder) holder;
                // position indexes goods directly, which matches getItemCount returning
                // goods.size().
                CellGoodBean goodBean = goods.get(position);
                holder1.tv_title.setText(goodBean.name);
                // A price is shown only when it is non-empty and shorter than 10 characters;
                // otherwise the TextView is cleared.
                if (StringUtils.isNotEmpty(goodBean.marketPrice) && goodBean.marketPrice.length() < 10) {
                    holder1.tvOriginPrice.setText(goodBean.marketPrice);
                } else {
                    holder1.tvOriginPrice.setText("");
                }
                // The sale price follows the same rule: for example, "59.90" is shown, while an
                // 11-character string clears the view.
                if (StringUtils.isNotEmpty(goodBean.salePrice) && goodBean.salePrice.length() < 10) {
                    holder1.tvFactPrice.setText(goodBean.salePrice);
                } else {
                    holder1.tvFactPrice.setText("");
                }
                // The strike-through marks the market price as the old price. setFlags replaces
                // all paint flags, so anti-aliasing has to be switched on again afterwards.
                holder1.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.tvOriginPrice.getPaint().setAntiAlias(true);
                InputStream stream = null;
                try {
                    // If the image asset cannot be opened, the image and click listener are
                    // cleared and the method returns before a click listener is attached.
                    stream = activity.getAssets().open(goodBean.iconUrl + ".jpg");
                    // The asset name is goodSku plus ".jpg"; for example, "1001" opens asset
                    // "1001.jpg".
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    holder1.iv_pic.setImageDrawable(drawable);
                    stream.close();
                } catch (IOException e) {
                    holder1.iv_pic.setImageDrawable(null);
                    holder1.itemView.setOnClickListener(null);
                    return;
                }
                // Holders are recycled, so the listener is set again on each bind; it captures the
                // goodBean for this position.
                holder1.itemView.setOnClickListener(v -> {
                    openGoodsUrl(goodBean, v);
                });
            }
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_pic;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_fact_price)
            TextView tvFactPrice;
            @BindView(R.id.tv_orign_price)
            TextView tvOriginPrice;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Splits the horizontal spacing between neighbouring cells so that all columns get equal total
     * offsets and the gaps between and around them come out the same.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;

        private int spacing;

        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing,
                                         boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position

            int column = position % spanCount; // item column

            // Example with spanCount 2 and spacing 20: column 0 gets left 20 and right 10, column
            // 1 gets left 10 and right 20. Each inner gap is then 10+10=20 and each outer edge is
            // 20.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset and every row gets a bottom one, so the
                // vertical gap between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spanCount 2 and spacing 20: column 0 gets left 0 and right 10,
                // column 1 gets left 10 and right 0, so the outer edges get no spacing. Rows after
                // the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * All five strings are read once, when the class is first loaded, through the same call with
     * the same asset name. App.getContext() must already return a usable context at that moment.
     */
    private static final String tabJson1 = MiscUtils.getJson(App.getContext(), "tabjson.json");
    private static final String tabJson2 = MiscUtils.getJson(App.getContext(), "tabjson.json");
    private static final String tabJson3 = MiscUtils.getJson(App.getContext(), "tabjson.json");
    private static final String tabJson4 = MiscUtils.getJson(App.getContext(), "tabjson.json");
    private static final String tabJson5 = MiscUtils.getJson(App.getContext(), "tabjson.json");
}
