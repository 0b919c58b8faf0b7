/*
 * Shows a list of UserCenter.Data entries, each with an icon and a name, and turns a tap into
 * navigation. The number of items picks one row layout for the whole list: two or fewer use
 * type01, exactly three use type03, and more use type02. A tap first checks login. It then builds
 * a HomeItemDat from the entry's link and hands it to JumpRouter, recording analytics events on
 * the way.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import tracking.SensorsTracker;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import constants.TrackConstants;

public class MyEquityItemAdapter extends RecyclerView.Adapter {

    /**
     * The activity is used to inflate rows, to start LoginActivity and to run JumpRouter.
     */
    private FragmentActivity activity;
    /**
     * These numbers are only compared between getItemViewType and onCreateViewHolder, which must
     * agree on them.
     */
    private final int viewTypeOne = 1;
    private final int viewTypeTwo = 2;
    private final int viewTypeThree = 3;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义组件 则Item的组件
        private ImageView icon;
        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    public MyEquityItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建视图
     */
    @NonNull
    @Override
    public MyEquityItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建view 并加载Item模板
        View view = null;
        // Any view type other than 1 and 3 falls into the last branch, so viewTypeTwo gets the
        // type02 layout.
        if (viewType == viewTypeOne) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_list_type01, parent, false);
        } else if (viewType == viewTypeThree) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_list_type03, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_list_type02, parent, false);
        }
        //将创建的view 传入自定义的Holder
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * 填充数据
     */
    private List<UserCenter.Data> items = new ArrayList<>();

    /**
     * The list is stored as given, not copied, and no notify method is called here, so the caller
     * must refresh the adapter.
     */
    public void setItems(List<UserCenter.Data> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends only on the list size, never on position, so all rows share one type:
        // for example 3 items all use type03 and 5 items all use type02.
        if (items.size() <= 2) {
            return viewTypeOne;
        }else if(items.size() == 3){
            return viewTypeThree;
        }
        return viewTypeTwo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            UserCenter.Data itemData = items.get(position);
            // Glide uses the application context here, and the error drawable replaces an icon
            // that fails to load.
            Glide.with(App.getAppContext()).load(itemData.getIcon()).error(R.mipmap.ic_img_load).into(myViewHolder.icon);
            myViewHolder.name.setText(itemData.getName());
            //给View 添加点击事件
            holder.itemView.setOnClickListener(v -> {
                // Each bind replaces the listener, which captures this row's data rather than its
                // position.
                handleItemClick(itemData, v);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public interface OnItemClickListener {


    }

    @SensorsDataInstrumented
    private void handleItemClick(UserCenter.Data itemData, View v) {
        // A logged-out tap opens LoginActivity and goes no further; the click is still tracked.
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(activity, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // An entry without a link routes nowhere; only the click is tracked.
        if (itemData.getLink() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        HomeItemDat dat = new HomeItemDat();
        String url = itemData.getLink().getUrl();
        // The link type is turned into a string before any check; for example a type of 2 becomes
        // "2". It stays the jump type unless uniPath overrides it.
        String jumpType = String.valueOf(itemData.getLink().getType());

        // An app value in the link is wrapped as AggregateLink content on the HomeItemDat that
        // JumpRouter receives.
        if(itemData.getLink() != null && itemData.getLink().getApp() != null){
            itemData.getLink().getApp();
            HomeItemDat.AggregateLink aggregateLink = new HomeItemDat.AggregateLink();
            HomeItemDat.AggregateLink.AggregateLinkItem aggregateLinkItem = new HomeItemDat.AggregateLink.AggregateLinkItem();
            aggregateLinkItem.setApp(itemData.getLink().getApp());
            aggregateLink.setContent(aggregateLinkItem);
            dat.setAggregateLink(aggregateLink);
        }

        // Both tracking calls run before the jump and use the link's raw type and url and the
        // entry name.
        SensorsTracker.trackClick("other",
                String.valueOf(itemData.getLink().getType()),
                itemData.getLink().getUrl(),
                itemData.getName());
        SensorsTracker.trackPageClick(itemData.getName(),"custom",TrackConstants.PAGE_NAME);

        dat.setHrefUrl(url);
        // A null or empty url falls back to the link's value turned into a string.
        if (StringHelper.isNullOrEmpty(url)) {
            dat.setHrefUrl(String.valueOf(itemData.getLink().getValue()));
        }

        dat.setJumpType(jumpType);

        // A non-blank uniPath wins over the link type: the jump type becomes "3" and the path
        // travels in a ShopSet.
        if (StringHelper.isNotBlank(itemData.getLink().getUniPath())) {
            dat.setJumpType("3");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            shopSet.setUniPath(itemData.getLink().getUniPath());
            dat.setShopSet(shopSet);
        }

        // JumpRouter picks the destination from the filled HomeItemDat; the click is then tracked,
        // as on every exit from this method.
        JumpRouter.handleJump(activity, dat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
