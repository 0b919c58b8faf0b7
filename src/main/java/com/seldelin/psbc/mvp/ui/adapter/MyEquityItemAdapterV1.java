/*
 * Shows equity entries like MyEquityItemAdapter, but with richer rows. A row may get a gradient
 * background with a border and a subtitle. For a DISCOUNT entry of a logged-in user it also gets a
 * remaining amount and an expiry date fetched from the server. The row layout comes from a layout
 * name set through setLayoutType, or else from the item count. onBindViewHolder starts one request
 * per bound DISCOUNT row, and its callbacks write into the holder only while it still shows the
 * same position. Taps follow the same login check and link-to-HomeItemDat routing as
 * MyEquityItemAdapter.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MarketRemainAmount;
import com.seldelin.psbc.mvp.bean.decoration.BGGradient;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.di.ApiClient;
import app.di.RequestUtil;
import tracking.SensorsTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.TrackConstants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import callback.ResultCallback;

public class MyEquityItemAdapterV1 extends RecyclerView.Adapter {

    /**
     * The activity is used to inflate rows, build background drawables, start LoginActivity and
     * run JumpRouter.
     */
    private FragmentActivity activity;
    private final int viewTypeOne = 1;
    private final int viewTypeTwo = 2;
    private final int viewTypeThree = 3;
    /**
     * Colors for the row background, set through setGradient and shared by all rows; while it is
     * null the background step is skipped.
     */
    BGGradient layoutType;

    /**
     * Holder for all three layouts; amount and date stay hidden unless the remaining-amount
     * request returns a positive amount.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义组件 则Item的组件
        private ImageView icon;
        private TextView name;
        private TextView amount;
        private TextView subName;
        private TextView date;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            amount = itemView.findViewById(R.id.tv_amount);
            subName = itemView.findViewById(R.id.tv_sub_name);
            date = itemView.findViewById(R.id.tv_date);
        }
    }

    public MyEquityItemAdapterV1(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建视图
     */
    @NonNull
    @Override
    public MyEquityItemAdapterV1.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建view 并加载Item模板
        View view = null;
        // The names do not match the layouts: viewTypeThree inflates type02, and viewTypeTwo, like
        // any other value, inflates type03.
        if (viewType == viewTypeOne) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_v1_list_type01, parent, false);
        } else if (viewType == viewTypeThree) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_v1_list_type02, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_equity_v1_list_type03, parent, false);
        }
        //将创建的view 传入自定义的Holder
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    public void setGradient(BGGradient layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * 填充数据
     */
    private List<UserCenter.Data> items = new ArrayList<>();
    /**
     * Layout name from setLayoutType; when it is non-blank it overrides the count-based choice in
     * getItemViewType.
     */
    private String gradient;
    /**
     * Last positive reply of the remaining-amount request, shared by all rows; each successful
     * callback overwrites it.
     */
    private MarketRemainAmount remainAmount;

    public void setLayoutType(String gradient) {
        this.gradient = gradient;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "layout1" gives type01 and "layout2" gives type02; "layout3", "layout4" and any other
        // non-blank name give type03. Without a name, 1 item gives type01, 2 items give type02,
        // and 0 or 3 or more give type03: for example 4 items with no name all use type03.
        if (StringHelper.isNotBlank(gradient)) {
            if (gradient.equals("layout1")) {
                return viewTypeOne;
            } else if (gradient.equals("layout2")) {
                return viewTypeThree;
            } else if (gradient.equals("layout3")) {
                return viewTypeTwo;
            } else if (gradient.equals("layout4")) {
                return viewTypeTwo;
            }
            return viewTypeTwo;
        }

        if (items.size() == 1) {  //一个item
            return viewTypeOne;
        } else if (items.size() == 2) { //二个item
            return viewTypeThree;
        }
        return viewTypeTwo;
    }

    /**
     * The list is stored as given and nothing is refreshed here, so the caller must notify the
     * adapter.
     */
    public void setItems(List<UserCenter.Data> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            UserCenter.Data itemData = items.get(position);
            Glide.with(App.getAppContext()).load(itemData.getIcon()).error(R.mipmap.ic_img_load).into(myViewHolder.icon);
            myViewHolder.name.setText(itemData.getName());
            // The background is replaced only when all four colors are non-blank; otherwise it is
            // left as it is. Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            if (layoutType != null) {
                if (StringHelper.isNotBlank(layoutType.getGradientStart()) && StringHelper.isNotBlank(layoutType.getGradientMiddle())
                        && StringHelper.isNotBlank(layoutType.getGradientEnd()) && StringHelper.isNotBlank(layoutType.getElementBorderColor())) {
                    holder.itemView.setBackground(
                            UiUtils.createStrokedGradientDrawable(activity,
                                    Color.parseColor(layoutType.getGradientStart()), Color.parseColor(layoutType.getGradientMiddle()),
                                    Color.parseColor(layoutType.getGradientEnd()), layoutType.getGradientAngle(),
                                    10, true, Color.parseColor(layoutType.getElementBorderColor())));
                }
            }

            // An empty string is set in the else branch so a reused holder does not keep a
            // previous row's subtitle.
            if (StringHelper.isNotBlank(itemData.getSubName())) {
                myViewHolder.subName.setText(itemData.getSubName());
            } else {
                myViewHolder.subName.setText("");
            }


            //给View 添加点击事件
            holder.itemView.setOnClickListener(v -> {
                // The listener captures this row's data, so a tap acts on the entry last bound to
                // the holder.
                handleItemClick(itemData, v);
            });

            // The request runs only for a logged-in user and an entry typed exactly "DISCOUNT";
            // any other row hides amount and date at once in the else branch. It repeats on every
            // bind, so rebinding a DISCOUNT row fetches again.
            if (LoginStateUtils.isLoggedIn() && StringHelper.isNotBlank(itemData.getType()) && itemData.getType().equals("DISCOUNT")) {
                Map<String, Object> paramBody = new HashMap<>();
                paramBody.put("path", "/platform/marketing/h5/marketing/rights/money");
                paramBody.put("httpMethod", "POST");
                // RequestUtil turns the number and the path and method map into the request text,
                // which is sent with the application/json media type.
                String param = RequestUtil.buildRequestWithMap(531, paramBody);
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("application/json"), param.toString());

                // ResponseMapper converts the raw response before delivery; the callbacks below
                // update views, so they rely on RxSchedulers.ioToMain delivering on the main
                // thread.
                ApiClient.getInstance().getApiService().getRightsMoney(requestBody)
                        .map(new ResponseMapper<>())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new CallbackObserver<>(new ResultCallback<MarketRemainAmount>() {
                            @Override
                            public void beforeRequest(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(MarketRemainAmount marketRemainAmount) {
                                // A holder can be rebound to another row before the reply arrives.
                                // Comparing its current adapter position with the bound one drops
                                // replies for an earlier row, for example a reply for row 2
                                // reaching a holder now at row 5. It also drops replies while
                                // getAdapterPosition returns NO_POSITION.
                                if (myViewHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                // A null reply, or a remaining amount of zero or less, hides both
                                // amount and date.
                                if(marketRemainAmount == null || marketRemainAmount.getRemainingAmount() <= 0) {
                                    myViewHolder.amount.setText("");
                                    myViewHolder.amount.setVisibility(View.GONE);
                                    myViewHolder.date.setVisibility(View.GONE);
                                    return;
                                }

                                remainAmount = marketRemainAmount;
                                if (remainAmount != null) {
                                    // The amount is divided by 100 before formatting: for example
                                    // 1250 reaches MiscUtils.formatMoney as 12.5.
                                    myViewHolder.amount.setText(MiscUtils.formatMoney(remainAmount.getRemainingAmount() / 100.0f));
                                    myViewHolder.amount.setVisibility(View.VISIBLE);
                                } else {
                                    myViewHolder.amount.setText("");
                                    myViewHolder.amount.setVisibility(View.GONE);
                                }

                                // The expiry date shows only in the viewTypeOne layout, which
                                // getItemViewType gives for "layout1" or for a single item without
                                // a layout name. The text is the expire time followed by "到期".
                                if (StringHelper.isNotBlank(marketRemainAmount.getExpireTime()) && marketRemainAmount.getRemainingAmount() > 0 && getItemViewType(position) == viewTypeOne) {
                                    //若没有余额，不显示到期时间
                                    myViewHolder.date.setVisibility(View.VISIBLE);
                                    myViewHolder.date.setText(marketRemainAmount.getExpireTime() + "到期");
                                } else {
                                    myViewHolder.date.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // Errors are also ignored for a rebound holder; otherwise amount
                                // and date are hidden, as for an empty reply.
                                if (myViewHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                myViewHolder.amount.setText("");
                                myViewHolder.amount.setVisibility(View.GONE);
                                myViewHolder.date.setVisibility(View.GONE);
                            }
                        }));
            } else {
                // Clearing here removes an amount or date left on a reused holder by an earlier
                // DISCOUNT row.
                myViewHolder.amount.setText("");
                myViewHolder.amount.setVisibility(View.GONE);
                myViewHolder.date.setVisibility(View.GONE);
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public interface OnItemClickListener {


    }

    @SensorsDataInstrumented
    private void handleItemClick(UserCenter.Data itemData, View v) {
        // A logged-out tap only opens LoginActivity; the click is still tracked.
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(activity, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Without a link nothing is routed, and only the click is tracked.
        if (itemData.getLink() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HomeItemDat dat = new HomeItemDat();
        String url = itemData.getLink().getUrl();
        String jumpType = String.valueOf(itemData.getLink().getType());

        // An app value in the link is carried into the HomeItemDat as AggregateLink content.
        if (itemData.getLink() != null && itemData.getLink().getApp() != null) {
            itemData.getLink().getApp();
            HomeItemDat.AggregateLink aggregateLink = new HomeItemDat.AggregateLink();
            HomeItemDat.AggregateLink.AggregateLinkItem aggregateLinkItem = new HomeItemDat.AggregateLink.AggregateLinkItem();
            aggregateLinkItem.setApp(itemData.getLink().getApp());
            aggregateLink.setContent(aggregateLinkItem);
            dat.setAggregateLink(aggregateLink);
        }

        // Tracking runs before routing and uses the link's type and url and the entry name.
        SensorsTracker.trackClick("other",
                String.valueOf(itemData.getLink().getType()),
                itemData.getLink().getUrl(),
                itemData.getName());
        SensorsTracker.trackPageClick(itemData.getName(), "custom", TrackConstants.PAGE_NAME);

        dat.setHrefUrl(url);
        // A null or empty url is replaced by the link's value turned into a string.
        if (StringHelper.isNullOrEmpty(url)) {
            dat.setHrefUrl(String.valueOf(itemData.getLink().getValue()));
        }

        dat.setJumpType(jumpType);

        // A non-blank uniPath overrides the link type with jump type "3" and passes the path in a
        // ShopSet.
        if (StringHelper.isNotBlank(itemData.getLink().getUniPath())) {
            dat.setJumpType("3");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            shopSet.setUniPath(itemData.getLink().getUniPath());
            dat.setShopSet(shopSet);
        }
        // JumpRouter picks the destination from the HomeItemDat; the click is tracked last, as on
        // every exit from this method.
        JumpRouter.handleJump(activity, dat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
