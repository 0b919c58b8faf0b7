/*
 * Shows a home navigation section as a row of tabs above an icon grid; each tab carries its own
 * item list and column count. setData rebuilds the tabs from the HomeItemV2, selects the first one
 * and shows its grid. After that, a tab listener swaps in the selected tab's list through
 * setGridData, which gives CellAdapter the list and columns and installs a new GridLayoutManager.
 * Cell taps go through JumpRouter with the activity from setActivity, and the listener indexes the
 * shared tabs field by tab position.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigationView extends LinearLayout {
    Context context;
    FragmentActivity activity;
    Fragment fragment;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    private CellAdapter adapter;
    private TabLayout.BaseOnTabSelectedListener tabSelectedListener;

    public HomeNavigationView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reads activity at tap time, so setActivity only has to be called before the first tap.
     */
    private void onNavItemClick(HomeItemDat dat) {
        JumpRouter.handleJump(activity, dat);
    }

    /**
     * 显示列表数据
     *
     * @param itemTab
     */
    private void setGridData(HomeItemTab itemTab) {
        itemTab.getRow();
        // The column count must be at least 1, because GridLayoutManager rejects smaller span
        // counts. A new manager is set on every tab switch.
        int col = itemTab.getCol();
        adapter.setItems(itemTab.getList());
        adapter.setColumns(col);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, col);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.notifyDataSetChanged();
    }
    List<HomeItemTab> tabs;
    @SuppressLint("MissingInflatedId")
    public void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_navigation_layout, this);
        recyclerView =  view.findViewById(R.id.recycle_view);
        tabLayout = view.findViewById(R.id.tab_layout);
        adapter = new CellAdapter(context);
        //设置点击事件
        adapter.setOnItemClickListener(i -> {
            onNavItemClick(i);

        });
        recyclerView.setAdapter(adapter);
    }

    public HomeNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(HomeItemV2 homeItem) {
        tabs = homeItem.getNavTabsList();
        // The old listener is detached before the tabs are rebuilt, so removing tabs and selecting
        // tab 0 does not fire it. setGridData is called directly instead, and the new listener is
        // attached only afterwards.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        //背景色 如果有
        if (StringUtils.isNotBlank(homeItem.getBackgroundColor())) {
            // The color must be a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or
            // it throws. A blank value keeps the current background.
            setBackgroundColor(Color.parseColor(homeItem.getBackgroundColor()));
        }

        //使用 tab 暴露的数据
        if (ListUtils.isNotEmpty(tabs)) {
            tabLayout.removeAllTabs();
            for (int i = 0; i < tabs.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab().setText(tabs.get(i).getName());
                tabLayout.addTab(tab);
            }
            tabLayout.getTabAt(0).select();
            setGridData(tabs.get(0));
        }
        tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match indexes in tabs because the tabs were added in list order.
                int index = tab.getPosition();
                LogUtils.log("" + tab.getPosition());
                HomeItemTab itemTab = tabs.get(index);

                //显示 响应的数据
                setGridData(itemTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        //处理tab 分割线
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            // The TabLayout's first child is the strip holding the tab views. It gets a divider
            // between tabs, padded 55 px at each end. The loop applies the same settings once per
            // tab and does nothing when there are no tabs.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_tab_divider));
            linearLayout.setDividerPadding(55);
        }

    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Holds the current tab's items and reports taps by position. The list is replaced by
     * reference on each tab switch.
     */
    public class CellAdapter extends RecyclerView.Adapter {
        private List<HomeItemDat> items = new ArrayList<>();
        private Context context;
        OnItemClickListener itemClickListener;
        int columns;

        public CellAdapter(Context context) {
            this.context = context;
        }

        public void setColumns(int col) {
            columns = col;
        }

        @SensorsDataInstrumented
        private void onItemClick(int pos,View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(pos));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void setItems(List<HomeItemDat> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                HomeItemDat dat = items.get(position);
                // Only http(s) URLs are loaded. Otherwise the icon is cleared.
                if (!TextUtils.isEmpty(dat.getImgUrl()) && dat.getImgUrl().startsWith("http")) {
                    Glide.with(context).load(dat.getImgUrl()).into(viewHolder.icon);
                } else {
                    Glide.with(context).clear(viewHolder.icon);
                    viewHolder.icon.setImageDrawable(null);
                }
                viewHolder.titleText.setText(dat.getName() + "");

                // The position is captured at bind time and looked up in items when the cell is
                // tapped.
                holder.itemView.setOnClickListener(v->{
                    onItemClick(position,v);
                });
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_tab_cell_button, parent, false);
            return new MyViewHolder(rootView);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Holds the icon and title views of one cell inflated from item_tab_cell_button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView titleText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.iv_icon);
            titleText = itemView.findViewById(R.id.tv_title_name);
        }
    }

}
