/*
 * Shows user-center service entries in the same button layout, loads each icon by URL through
 * Glide and keeps the count badge hidden. A row click first sends tracking events.
 * onServiceItemClick then routes the entry. The fixed address entry opens a mini-program page for
 * a logged-in user and the login screen otherwise. An entry without a link stops after tracking.
 * Any other entry is turned into a HomeItemDat and passed to JumpRouter.handleJump.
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
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import constants.TrackConstants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyServiceItemAdapter extends RecyclerView.Adapter{

    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called.
     */
    private List<UserCenter.Data> items = new ArrayList<>();
    private FragmentActivity activity;

    public MyServiceItemAdapter(FragmentActivity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyServiceItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_fg_button,parent,false);
        MyServiceItemAdapter.MyViewHolder viewHolder = new MyServiceItemAdapter.MyViewHolder(view);
        return viewHolder;
    }

    public void setItems(List<UserCenter.Data> data){
        this.items = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            UserCenter.Data item = items.get(position);
            // Glide shows the ic_img_load mipmap when the icon fails to load; the request is tied
            // to the application context rather than the activity.
            Glide.with(App.getAppContext()).load(item.getIcon()).error(R.mipmap.ic_img_load).into(myViewHolder.icon);
            myViewHolder.title.setText(item.getName());

            // This adapter never shows a count, so the badge is set to GONE on every bind.
            myViewHolder.count.setVisibility(View.GONE);

            // These events are sent when the row is clicked.
            holder.itemView.setOnClickListener(v -> {
                // The link click event needs the link's type and URL, so it is sent only when a
                // link exists; the page click event below is sent for every row.
                if (item.getLink() != null) {
                    SensorsTracker.trackClick("other", item.getLink().getType()+"", item.getLink().getUrl(), item.getName());
                }
                SensorsTracker.trackPageClick(item.getName(), "custom", TrackConstants.selectionCodes);
                onServiceItemClick(item,v);
            });
        }
    }
    @SensorsDataInstrumented
    private void onServiceItemClick(UserCenter.Data item, View v) {


        // The address entry is matched by its display name and handled before the link check, so
        // it routes even when it has no link.
        if(item.getName().equals("收货地址")) {
            if (LoginStateUtils.isLoggedIn()) {
                MiniProgramUtils.openMiniProgram(activity,"/pages-scene/address/index");
            } else {
                UiUtils.startActivity(activity, LoginActivity.class);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            return;
        }
        // With no link there is nothing to route, but the click is still reported to analytics
        // before returning.
        if (item.getLink() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        String url = item.getLink().getUrl();
        // The link type becomes text because the jump type on HomeItemDat is a string, for example
        // 2 becomes "2".
        String type = String.valueOf(item.getLink().getType());
        // Only when the link carries an app value is that value wrapped in an AggregateLinkItem
        // inside an AggregateLink and set on homeItemDat.
        if(item.getLink() != null && item.getLink().getApp() != null){
            HomeItemDat.AggregateLink aggregateLink = new HomeItemDat.AggregateLink();
            HomeItemDat.AggregateLink.AggregateLinkItem aggregateLinkItem = new HomeItemDat.AggregateLink.AggregateLinkItem();
            aggregateLinkItem.setApp(item.getLink().getApp());
            aggregateLink.setContent(aggregateLinkItem);
            homeItemDat.setAggregateLink(aggregateLink);
        }
        homeItemDat.setHrefUrl(url);
        // A null or empty URL falls back to the link's value joined to an empty string. For
        // example, a value of 123 gives the href "123".
        if(StringHelper.isNullOrEmpty(url)){
            homeItemDat.setHrefUrl(item.getLink().getValue() + "");
        }

        homeItemDat.setJumpType(type);

        // A non-blank uniPath overrides the link type with jump type "3" and carries the path in a
        // ShopSet, so uniPath wins over both type and URL.
        if(StringHelper.isNotBlank(item.getLink().getUniPath())){
            homeItemDat.setJumpType("3");
            HomeItemDat.ShopSet set = new HomeItemDat.ShopSet();
            set.setUniPath(item.getLink().getUniPath());
            homeItemDat.setShopSet(set);
        }
        // The router receives the fully built HomeItemDat; analytics is reported after the jump
        // has been started.
        JumpRouter.handleJump(activity, homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
    }

    public interface OnItemClickListener {
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        private ImageView icon;
        private TextView title;
        private TextView count;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = rootView.findViewById(R.id.iv_icon);
            title = rootView.findViewById(R.id.tv_title_name);
            count = rootView.findViewById(R.id.tv_count);
        }
    }
}
