/*
 * Shows a home-page block of limited-time sales. bind applies the block's margins and settings,
 * then fetches the activity's schedules and drops those that have ended. A single remaining
 * schedule gets a header with a countdown; several get a horizontal strip of tabs, each with its
 * own start timer or end countdown. Choosing a schedule fetches its goods, which a second
 * horizontal list shows as cards with price, stock bar and labels; taps open a mini-program page
 * and send a tracking event. setActivity and setIndex belong before bind because images, links and
 * redraws use them, and timer expiry redraws the block through refreshItem.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.limittime.LimitTimeActivity;
import com.seldelin.psbc.mvp.bean.limittime.LimitTimeActivityTemp;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import constants.TrackConstants;
import app.di.ApiClient;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import tracking.SensorsTracker;

public class HomeZoneViewV1 extends FrameLayout {
    private TextView titleView;

    private RecyclerView recycleView;
    /**
     * Position of the highlighted schedule tab. It is read when tabs are bound and when "more" is
     * tapped, and reset to 0 whenever a new tab list is shown.
     */
    public int selectedIndex = 0;

    /**
     * Position of this block in the parent adapter; refreshItem redraws that slot and click
     * tracking reports it.
     */
    private int index;

    HomeBlocksItemAdapter parentAdapter;
    /**
     * Page position reported together with index in click tracking; pageIndex 2 and index 5 give
     * "2,5".
     */
    public int pageIndex = 0;

    View rootView;

    /**
     * Countdown of the single-schedule header; the tab strip uses the per-tab counters instead.
     */
    private HomeTimeCounterView countDownView;

    private TextView moreTextView;

    private RecyclerView timeRecyclerView;

    private RelativeLayout titleLayout;
    private View spaceView;
    private LinearLayout bgLayout;

    LinearLayout contentLayout;

    /**
     * Replaced with a new adapter each time loadSchedule receives two or more schedules.
     */
    private TimeItemAdapter timeAdapter;

    /**
     * Replaced with a new adapter on each accepted goods response.
     */
    private ItemAdapter itemAdapter;

    private ProgressBar progressBar;

    FragmentActivity activity;

    /**
     * Taken from the block's bgColorOpacity and sent as the activityCode in every request and in
     * every detail or search URL.
     */
    String bgColorOpacity;

    boolean priceTag;

    String priceName;

    private RelativeLayout recyclerLayout;

    private TextView moreButton;

    /**
     * Block data stored by bind. The schedule callback and the goods cards read it, so bind must
     * run before either.
     */
    HomeItemV2 homeItem;

    private ImageView bgImageView;

    private ImageView logoView;

    private final Handler uiHandler = new Handler();

    /**
     * The schedule whose goods were requested last; goods responses for any other schedule are
     * dropped.
     */
    private LimitTimeActivity pendingSchedule;

    /**
     * Appended to the mini-program URLs opened from the header and "more" taps; both stay empty
     * until setTrackInfo is called.
     */
    String trackSource = "";
    String trackMedium = "";

    public HomeZoneViewV1(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeZoneViewV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeZoneViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Glide image loads and mini-program opening both use this activity, so it should be set
     * before bind.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentAdapter(HomeBlocksItemAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }


    private void initViews(Context context) {
        // The layout is inflated with this view as its parent, so the lookups below search that
        // tree.
        rootView = inflate(context, R.layout.view_cell_zone_layout_v2, this);

        titleLayout = rootView.findViewById(R.id.layout_title);

        titleView = rootView.findViewById(R.id.tv_title);
        recycleView = rootView.findViewById(R.id.recycle_view);
        bgImageView = rootView.findViewById(R.id.iv_bg_pic);
        countDownView = rootView.findViewById(R.id.tv_count_down);
        moreTextView = rootView.findViewById(R.id.tv_more);
        timeRecyclerView = rootView.findViewById(R.id.rv_time);

        logoView = rootView.findViewById(R.id.iv_title_logo);

        recyclerLayout = rootView.findViewById(R.id.layout_rv);

        spaceView = rootView.findViewById(R.id.iv_space);

        moreButton = rootView.findViewById(R.id.btn_more);

        bgLayout = rootView.findViewById(R.id.layout_bg);

        progressBar = rootView.findViewById(R.id.progress_bar);

        contentLayout = rootView.findViewById(R.id.ll_content_f);

        // Both lists scroll horizontally: the schedule tabs and the goods cards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(getContext());
        itemLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(itemLayoutManager);
    }

    /**
     * Adapter for the tab strip used when there are several schedules, one tab per schedule.
     * Pending start timers are collected in disposables so a newer list can cancel them.
     */
    public class TimeItemAdapter extends RecyclerView.Adapter {

        List<LimitTimeActivity> items = new ArrayList<>();

        /**
         * Holds every pending start timer of the tabs; loadSchedule clears it before replacing
         * this adapter.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Runs on the main thread when a not-yet-started tab reaches its start time, so the block
         * is redrawn with that schedule running.
         */
        private void onTimerTick(Long tick) throws Exception {
            refreshItem();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            if (holder instanceof ViewHolderTitleContaner) {
                ViewHolderTitleContaner titleContaner = (ViewHolderTitleContaner) holder;
                LimitTimeActivity limitTime = items.get(position);
                // A recycled holder may still carry the timer of the schedule it showed before.
                // Removing the timer from the composite also disposes it, so it cannot fire for
                // the wrong tab.
                if (titleContaner.startTimer != null) {
                    disposables.remove(titleContaner.startTimer);
                    titleContaner.startTimer = null;
                }
                // With three tabs or fewer the tabs split the screen width evenly, e.g. 1080 px
                // over 3 tabs gives 360 px each. With more tabs the layout's own width applies and
                // the strip scrolls.
                if (items.size() <= 3) {
                    titleContaner.itemView.getLayoutParams().width = UiUtils.getScreenWidth() / items.size();
                    titleContaner.itemView.invalidate();
                }
                long start = DateUtils.parseTime(limitTime.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long end = DateUtils.parseTime(limitTime.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                titleContaner.tv_date.setText(DateUtils.formatTime(start, "MM/dd"));
                titleContaner.tvTime.setText(DateUtils.formatTime(start, "HH:mm"));
                long nowTime = new Date().getTime();
                // Three states: before start the tab shows the not-started text and arms a timer;
                // between start and end it runs a countdown to the end; otherwise it shows the
                // ended text. A time exactly equal to start falls into the last branch.
                if (nowTime < start) {
                    titleContaner.timeCounterView.setVisibility(View.GONE);
                    titleContaner.tvNoStart.setVisibility(View.VISIBLE);
                    titleContaner.tvNoStart.setText("即将开始");
                    // Whole seconds until start, rounded up so the timer never fires before the
                    // start time.
                    long remainTimestamp = (start - nowTime + 999) / 1000;
                    // For example, 1500 ms before start gives (1500 + 999) / 1000 = 2 seconds.
                    if (remainTimestamp > 0) {
                        Disposable timerDisposable = Observable.timer(remainTimestamp, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTimerTick);
                        disposables.add(timerDisposable);
                        titleContaner.startTimer = timerDisposable;
                    }
                } else if (nowTime > start && nowTime < end) {
                    titleContaner.tvNoStart.setVisibility(View.GONE);
                    titleContaner.timeCounterView.setVisibility(View.VISIBLE);

                    // Whole seconds left until the end, truncated, so 59500 ms gives 59. With
                    // under one second left this is 0 and the tab shows the ended text.
                    long endTimeRemain = (end - nowTime) / 1000;
                    if (endTimeRemain > 0) {
                        titleContaner.timeCounterView.setVisibility(View.VISIBLE);
                        titleContaner.timeCounterView.setTime((end - nowTime) / 1000);
                        titleContaner.timeCounterView.start();
                        titleContaner.timeCounterView.setSelected(selectedIndex == position);
                        // When the countdown reaches zero the block is redrawn through the parent
                        // adapter.
                        titleContaner.timeCounterView.setShowListener(new HomeTimeCounterViewV1.CountdownListener() {
                            @Override
                            public void onFinish() {
                                refreshItem();
                            }
                        });
                    } else {
                        titleContaner.timeCounterView.setVisibility(View.GONE);
                        titleContaner.tvNoStart.setVisibility(View.VISIBLE);
                        titleContaner.tvNoStart.setText("已结束");
                    }
                } else {
                    titleContaner.timeCounterView.setVisibility(View.GONE);
                    titleContaner.tvNoStart.setVisibility(View.VISIBLE);
                    titleContaner.tvNoStart.setText("已结束");
                }

                // The listener is set again on every bind, so it always carries the holder's
                // current position.
                holder.itemView.setOnClickListener(v -> onItemClick(position, v));
                // The selected tab gets a highlighted background and darker text; the others use
                // white text and no background.
                if (selectedIndex == position) {
                    titleContaner.tv_date.setTextColor(UserDataUtils.getAppColor(R.color.text_hint));
                    titleContaner.tvTime.setTextColor(UserDataUtils.getAppColor(R.color.text_title));
                    titleContaner.itemView.setBackgroundResource(R.drawable.bg_limit_act_rv_selected);
                    titleContaner.tvNoStart.setTextColor(UserDataUtils.getAppColor(R.color.text_content));
                } else {
                    titleContaner.tv_date.setTextColor(UserDataUtils.getAppColor(R.color.white));
                    titleContaner.tvTime.setTextColor(UserDataUtils.getAppColor(R.color.white));
                    titleContaner.itemView.setBackground(null);
                    titleContaner.tvNoStart.setTextColor(UserDataUtils.getAppColor(R.color.white));
                }
            }
        }

        /**
         * Redraws all tabs so only the new one is highlighted, then fetches that schedule's goods.
         */
        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            selectedIndex = position;
            notifyDataSetChanged();
            LimitTimeActivity limitTime = items.get(position);
            loadGoods(limitTime);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_zone_timer, parent, false);
            return new ViewHolderTitleContaner(itemLayout);
        }
    }

    /**
     * 推荐的商品
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        /**
         * Goods of the selected schedule; showGoods swaps in the response list on a fresh adapter.
         */
        List<HomeGood> goods = new ArrayList<>();
        /**
         * showGoods sets scheduleNum and both flags before attaching the adapter, and every card's
         * status follows them.
         */
        private String scheduleNum;
        private boolean notStarted;
        boolean ended;

        public void setEnded(boolean ended) {
            this.ended = ended;
        }

        public void setNotStarted(boolean notStarted) {
            this.notStarted = notStarted;
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        public void setScheduleNum(String scheduleNum) {
            this.scheduleNum = scheduleNum;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolderContaner) {
                ViewHolderContaner contaner = (ViewHolderContaner) holder;
                HomeGood homeGood = goods.get(position);
                contaner.tv_title.setText(homeGood.getName());
                // Prices arrive as strings of cents, so "1999" becomes 19.99 before formatting. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                if (StringHelper.isNotBlank(homeGood.getReferencePrice())) {
                    contaner.tvOriginPrice.setText(MiscUtils.formatMoney(Integer.parseInt(homeGood.getReferencePrice()) / 100.f) + UserDataUtils.getSessionId());
                } else {
                    contaner.tvOriginPrice.setText("");
                }
                // finalPrice takes precedence over salePrice. If both are blank the fact price
                // text is cleared.
                if (StringHelper.isNotBlank(homeGood.getFinalPrice())) {
                    contaner.tvFactPrice.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(Integer.parseInt(homeGood.getFinalPrice()) / 100.f)));
                } else if (StringHelper.isNotBlank(homeGood.getSalePrice())) {
                    contaner.tvFactPrice.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(Integer.parseInt(homeGood.getSalePrice()) / 100.f)));
                } else {
                    contaner.tvFactPrice.setText("");
                }
                contaner.tvUnit.setText(UserDataUtils.getSessionId());

                // setFlags replaces all paint flags with strike-through alone, which drops
                // anti-aliasing, so the next line turns it back on.
                contaner.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                contaner.tvOriginPrice.getPaint().setAntiAlias(true);

                // Not-started and ended schedules show a status text instead of the stock bar on
                // every card; only a running schedule shows remaining stock.
                if (notStarted) {
                    contaner.tvNoEnable.setVisibility(VISIBLE);
                    contaner.rlRemain.setVisibility(GONE);
                    contaner.tvNoEnable.setText("未开始");
                } else {
                    if (ended) {
                        contaner.tvNoEnable.setVisibility(VISIBLE);
                        contaner.rlRemain.setVisibility(GONE);
                        contaner.tvNoEnable.setText("已结束");
                    } else {
                        // When remaining stock is missing, the card shows a full bar and a fixed
                        // count of 999.
                        if (homeGood.getRemainPurchasableNum() != null) {
                            int remain = Integer.parseInt(homeGood.getRemainPurchasableNum());
                            // With nothing left the status view is shown with whatever text it
                            // already holds, since no text is set on this path.
                            if (remain == 0) {
                                contaner.tvNoEnable.setVisibility(VISIBLE);
                                contaner.rlRemain.setVisibility(GONE);
                            } else {
                                // Bar fill is the remaining share of the maximum, raised to at
                                // least 10 so a nearly sold-out item stays visible. 30 of 40 gives
                                // 75, and 3 of 100 gives 3, raised to 10. Without a maximum, 999
                                // is the divisor.
                                int maxNum = homeGood.getMaxPurchasableNum() != null ? Integer.parseInt(homeGood.getMaxPurchasableNum()) : 999;
                                int percent = Math.round(((float) remain / (float) maxNum) * 100);
                                if (percent < 10) {
                                    percent = 10;
                                }
                                contaner.progressBar.setProgress(percent);
                                contaner.rlRemain.setVisibility(VISIBLE);
                                contaner.tvNoEnable.setVisibility(GONE);
                                contaner.tvSaleNum.setText("剩余" + homeGood.getRemainPurchasableNum() + "件");
                            }
                        } else {
                            contaner.progressBar.setProgress(100);
                            contaner.tvSaleNum.setText("剩余999件");
                            contaner.tvNoEnable.setVisibility(GONE);
                            contaner.rlRemain.setVisibility(VISIBLE);
                        }
                    }
                }
                String imageUrl = homeGood.getMainImage();
                // A scheme-relative path that starts with // gets http: in front of it.
                if (!imageUrl.startsWith("http")) {
                    imageUrl = "http:" + homeGood.getMainImage();
                }

                // The same grey placeholder serves as both the loading image and the error image;
                // VIP users get a variant.
                @DrawableRes  int placeHolderColor = UserDataUtils.isVip() ?
                        R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(placeHolderColor)
                        .error(placeHolderColor)
                        .dontAnimate()
                        .into(contaner.iv_pic);

                // Labels show only when the block enables discount tags and the good has at least
                // one tag entry. The labels displayed are taken from getCouponTags.
                if (homeItem.isDiscountTag()) {
                    List<String> tags = new ArrayList();
                    if (ListUtils.isNotEmpty(homeGood.getTagsItemResList())) {
                        for (HomeGood.TagsItemRes titlesBean : homeGood.getTagsItemResList()) {
                            tags.add(titlesBean.getTagContent());
                        }
                    }
                    if (ListUtils.isNotEmpty(tags)) {
                        contaner.labelsViewCoupon.setVisibility(View.VISIBLE);
                        contaner.labelsViewCoupon.setLabels(homeGood.getCouponTags());
                    } else {
                        contaner.labelsViewCoupon.setVisibility(View.GONE);
                    }
                } else {
                    contaner.labelsViewCoupon.setVisibility(View.GONE);
                }

                String spuCode = homeGood.getSpuNo();
                String skuCode = homeGood.getSkuNo();
                String groupProductName = homeGood.getProductName();
                // The codes are read at bind time and handed to the click handler together with
                // the good.
                contaner.itemView.setOnClickListener(v -> openGoodsDetail(homeGood, spuCode, groupProductName, skuCode, v));
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_zone_v1, parent, false);
            return new ViewHolderContaner(itemLayout);
        }

        /**
         * Opens the good's own mini-program link when it has one. Otherwise it opens a
         * goods-detail page built from the good's codes, the activity code and this adapter's
         * schedule number, then reports the click.
         */
        @SensorsDataInstrumented
        private void openGoodsDetail(HomeGood homeGood, String spuCode, String groupProductName, String skuCode, View v) {

            String targetUrl = StringHelper.isNotBlank(homeGood.getAppletHrefUrl()) ? homeGood.getAppletHrefUrl() : "/pages-scene/entity/goods-detail/index?spuNo="
                    + homeGood.getSpuNo() + "&productGroupCode=" + homeGood.getSelectionCode() + "&skuNo=" + homeGood.getSkuNo()
                    + "&activityCode=" + bgColorOpacity
                    + "&scheduleNum=" + scheduleNum;

            MiniProgramUtils.openMiniProgram(activity, targetUrl);

            // The position string is "pageIndex,index", e.g. "0,3".
            String zonePostion = String.valueOf(pageIndex) + "," + String.valueOf(index);

            SensorsTracker.trackProductClick("limitTime",
                    "",
                    "",
                    homeGood.getName(),
                    "",
                    homeGood.getName(),
                    "",
                    TrackConstants.zoneId,
                    TrackConstants.whiteIds,
                    TrackConstants.selectionCodes,
                    "limitTime",
                    "限时活动",pageIndex,
                    zonePostion,
                    spuCode,
                    "PRODUCT",
                    groupProductName,
                    skuCode,
                    homeGood.getName(),
                    "",
                    "",
                    "",
                    homeGood.getSupplierTag()
            );

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Shows the single-schedule header: title logo, a "more" link, and a countdown to the start or
     * to the end. Once the schedule has ended, or at the exact start instant, the whole block is
     * hidden.
     */
    public void bindTopActivity(String titleImagUrl, final LimitTimeActivity limitTime, final String activityCode) {
        logoView.setVisibility(View.VISIBLE);
        Glide.with(activity).load(titleImagUrl).into(logoView);

        moreTextView.setVisibility(View.VISIBLE);
        // The link opens the schedule's own URL, or else a search page built from its selection
        // codes.
        moreTextView.setOnClickListener(v -> onActivityClick(limitTime, activityCode, v));

        long start = DateUtils.parseTime(limitTime.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long end = DateUtils.parseTime(limitTime.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        long now = new Date().getTime();
        if (now < start) {
            // Milliseconds are passed to the countdown as whole seconds, truncated. When it
            // finishes, refreshItem asks the parent adapter to redraw this slot.
            long countDown = start - now;
            countDownView.setTitleText("距开始");
            countDownView.setVisibility(VISIBLE);
            if (countDown > 0) {
                countDownView.setTime(countDown / 1000);
                countDownView.startTicker();
                countDownView.setShowListener(new HomeTimeCounterView.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        refreshItem();
                    }
                });
            }
        } else if (now > start && now < end) {
            countDownView.setTitleText("距结束");
            countDownView.setVisibility(VISIBLE);

            long countDown = end - now;
            if (countDown > 0) {
                countDownView.setVisibility(View.VISIBLE);
                countDownView.setTime(countDown / 1000);
                countDownView.startTicker();
                countDownView.setShowListener(new HomeTimeCounterView.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        refreshItem();
                    }
                });
            }
        } else {
            setVisibility(View.GONE);
        }
    }


    @SensorsDataInstrumented
    private void onActivityClick(final LimitTimeActivity limitTime, final String activityCode, View v) {

        String targetUrl = limitTime != null && limitTime.getAppletHrefUrl() != null
                && !limitTime.getAppletHrefUrl().isEmpty() ? limitTime.getAppletHrefUrl() : buildSearchUrlFor(limitTime, activityCode);

        String url = MiniProgramUtils.buildUrlWithParams(targetUrl, trackSource, trackMedium);
        MiniProgramUtils.openMiniProgram(activity, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Entry point for new block data. Margins are half the block's padding values converted from
     * dp, so paddingLeft 24 gives dp2px(12). The schedule request starts last, after homeItem and
     * the activity code are stored, because its callback reads both.
     */
    public void bind(HomeItemV2 item) {
        ViewGroup.MarginLayoutParams margins =(ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        margins.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2),UiUtils.dp2px(item.getPaddingTop() / 2),UiUtils.dp2px(item.getPaddingRight() / 2),UiUtils.dp2px(item.getPaddingBottom() / 2));
        contentLayout.setLayoutParams(margins);
        this.homeItem = item;
        this.priceTag = item.isPriceTag();
        this.priceName = homeItem.getPriceName();
        this.bgColorOpacity = homeItem.getBgColorOpacity();
        // The "more" button acts on whichever tab is selected at the moment of the tap.
        moreButton.setOnClickListener(v -> onMoreClick(v));
        loadSchedule();
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        // Only click tracking happens until a tab list with at least one schedule exists.
        if (timeAdapter != null && timeAdapter.items != null && timeAdapter.items.size() > 0) {
            String targetUrl = this.timeAdapter.items.get(selectedIndex).getAppletHrefUrl() != null && !this.timeAdapter.items.get(selectedIndex).getAppletHrefUrl().isEmpty() ? this.timeAdapter.items.get(selectedIndex).getAppletHrefUrl() : getString();
            String url = MiniProgramUtils.buildUrlWithParams(targetUrl, trackSource, trackMedium);
            MiniProgramUtils.openMiniProgram(activity, url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the search-page path for the selected tab from its selection codes joined by commas,
     * its schedule number and this block's activity code. Codes "A" and "B" give
     * "selectionCodes=A,B"; no codes give an empty value.
     */
    private String getString() {
        List<LimitTimeActivity.SelectionCode> selectionCodes = timeAdapter.items.get(selectedIndex).getSelectionList();
        String codes = "";

        if (ListUtils.isNotEmpty(selectionCodes)) {
            for (int i = 0; i < selectionCodes.size(); i++) {
                codes += selectionCodes.get(i).getSelectionCode() + ",";
            }
            // Drops the trailing comma left by the loop.
            codes = codes.substring(0, codes.length() - 1);
        }
        String targetUrl = "/pages-scene/entity/search-list/index?"
                + "selectionCodes=" + codes + "&" + "scheduleNum="
                + timeAdapter.items.get(selectedIndex).getScheduleNum() + "&" + "activityCode=" + bgColorOpacity;
        return targetUrl;
    }


    /**
     * Puts the same item back into the parent adapter's data at index and notifies that slot as
     * changed, so the parent rebinds this block. Nothing happens without a parent adapter.
     */
    public void refreshItem() {
        if (parentAdapter != null) {
            Log.e("xxxx", "刷新了第" + index + "个");
            HomeItemV2 updateItem = parentAdapter.getItem(index);
            parentAdapter.getData().set(index, updateItem);
            parentAdapter.notifyItemChanged(index);
        }
    }

    static class ViewHolderTitleContaner extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_count_down)
        HomeTimeCounterViewV1 timeCounterView;

        @BindView(R.id.tv_no_start)
        TextView tvNoStart;

        /**
         * Pending timer that redraws the block at this tab's start; kept so a later bind of the
         * holder can cancel it.
         */
        Disposable startTimer;


        public ViewHolderTitleContaner(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the activity's schedules after a 500 ms delay and picks the layout from how many
     * have not yet ended. Errors are ignored, which leaves the block as it was.
     */
    private void loadSchedule() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/platform/product/open/v2/marketing/activity/schedule");
        params.put("appCode", String.valueOf(UserDataUtils.getApplicationId()));
        params.put("activityCode", bgColorOpacity);
        // RequestUtil turns the map into the JSON text sent as the request body.
        final String requestStr = RequestUtil.buildRequestWithMap(531, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestStr.toString());

        ApiClient.getInstance().getApiService().getActivitySchedule(requestBody)
                .delay(500, TimeUnit.MILLISECONDS)
                .map(new ResponseMapper<LimitTimeActivityTemp>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<LimitTimeActivityTemp>(new ResultCallback<LimitTimeActivityTemp>() {
                    @Override
                    public void onSuccess(LimitTimeActivityTemp limitTimeActivityTemp) {
                        List<LimitTimeActivity> limitTimeActivities = limitTimeActivityTemp.getActivityScheduleList();
                        if (limitTimeActivities != null) {
                            if (ListUtils.isNotEmpty(limitTimeActivities)) {
                                // Removes schedules whose end time has passed, so only upcoming or
                                // running ones remain.
                                Iterator<LimitTimeActivity> iterator = limitTimeActivities.iterator();
                                while (iterator.hasNext()) {
                                    LimitTimeActivity activity = iterator.next();
                                    long now = new Date().getTime();
                                    long endTime = DateUtils.parseTime(activity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                                    if (now > endTime) {
                                        iterator.remove();
                                    }
                                }
                            }

                            // No schedules left hides the block. One uses the header layout; two
                            // or more use the tab strip with the first tab selected.
                            if (limitTimeActivities.size() == 0) {
                                setVisibility(View.GONE);
                            } else {
                                setVisibility(View.VISIBLE);
                                if (limitTimeActivities.size() == 1) {
                                    spaceView.setVisibility(GONE);
                                    recyclerLayout.setVisibility(GONE);
                                    moreButton.setVisibility(GONE);
                                    titleLayout.setVisibility(VISIBLE);
                                    LimitTimeActivity activity = limitTimeActivities.get(0);
                                    loadGoods(activity);
                                    bindTopActivity(homeItem.getTitleImgUrl(), activity, bgColorOpacity);
                                } else {
                                    moreButton.setVisibility(VISIBLE);
                                    spaceView.setVisibility(View.VISIBLE);
                                    recyclerLayout.setVisibility(VISIBLE);
                                    titleLayout.setVisibility(GONE);
                                    // Cancels the old tab timers before the adapter is replaced,
                                    // so they cannot redraw the block for a stale list.
                                    if (timeAdapter != null) {
                                        timeAdapter.disposables.clear();
                                    }
                                    timeAdapter = new TimeItemAdapter();
                                    timeAdapter.items.clear();
                                    timeAdapter.items = limitTimeActivities;

                                    timeRecyclerView.setAdapter(timeAdapter);
                                    selectedIndex = 0;
                                    LimitTimeActivity activity = limitTimeActivities.get(0);
                                    loadGoods(activity);
                                }
                            }

                            // 动态设置高度
                            ViewGroup.LayoutParams imgLayoutParams = bgImageView.getLayoutParams();
                            // The background is 265 dp tall in header mode and 365 dp with the tab
                            // strip.
                            if (limitTimeActivities.size() == 1) {
                                imgLayoutParams.height = UiUtils.dp2px(265);
                            } else {
                                imgLayoutParams.height = UiUtils.dp2px(365);
                            }
                            bgImageView.setLayoutParams(imgLayoutParams);

                            // The literal text "null" is treated like a missing URL.
                            if (StringHelper.isNotBlank(homeItem.getBgImgUrl()) && !homeItem.getBgImgUrl().equals("null")) {
                                RequestBuilder<Drawable> loadBitmap = Glide.with(activity).load(homeItem.getBgImgUrl()).error(R.drawable.bg_limit_act);
                                loadBitmap.into(bgImageView);
                            } else {
                                // Without a background URL, header mode shows no background and
                                // tab mode uses the built-in one.
                                if (limitTimeActivities.size() == 1) {
                                    bgImageView.setImageDrawable(null);
                                    bgImageView.setBackground(null);
                                } else {
                                    bgImageView.setBackgroundResource(R.drawable.bg_limit_act);
                                }
                            }
                        } else {
                            // A response without a schedule list hides the block.
                            setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable d) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                }));
    }

    /**
     * Source and medium for the header and "more" links; set them before those taps happen.
     */
    public void setTrackInfo(String trackSource, String trackMedium) {
        this.trackSource = trackSource;
        this.trackMedium = trackMedium;
    }

    static class ViewHolderContaner extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.iv_icon)
        ImageView iv_pic;

        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;

        @BindView(R.id.tv_orign_price)
        TextView tvOriginPrice;

        @BindView(R.id.tv_unit)
        TextView tvUnit;

        @BindView(R.id.tv_remain)
        TextView tvSaleNum;

        @BindView(R.id.rl_remain)
        LinearLayout rlRemain;

        @BindView(R.id.tv_no_enable)
        TextView tvNoEnable;

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.labels_view_coupon)
        LabelsView labelsViewCoupon;

        public ViewHolderContaner(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null list leaves the current goods in place. Otherwise the list goes into a new adapter
     * with not-started, ended and schedule-number state computed now. The height pass is posted so
     * it runs after layout, when the list has a width to measure against.
     */
    private void showGoods(List<HomeGood> goodsList, LimitTimeActivity limitTime) {
        if (goodsList != null) {
            itemAdapter = new ItemAdapter();
            itemAdapter.goods.clear();
            itemAdapter.goods = goodsList;
            long now = new Date().getTime();
            long start = DateUtils.parseTime(limitTime.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long end = DateUtils.parseTime(limitTime.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            itemAdapter.setNotStarted(now < start);
            itemAdapter.setEnded(now > end);
            itemAdapter.setScheduleNum(String.valueOf(limitTime.getScheduleNum()));
            recycleView.setAdapter(itemAdapter);
            recycleView.post(() -> adjustListHeight());
        }
    }


    /**
     * Returns WRAP_CONTENT (-2) when there is no data and 0 for other layout managers;
     * adjustListHeight ignores both because neither is positive. Otherwise every item is created,
     * bound and measured off-screen, limited to the list's width with no height limit, and the
     * tallest wins: heights 200, 240 and 220 px give 240.
     */
    private int measureMaxItemHeight(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;  //如果没有数据则设置默认高度
        }
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }

        int maxHeight = 0; //设置RecyclerView高度为所有Item中的最大高度
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(viewHolder, i);
            viewHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int itemHeight = viewHolder.itemView.getMeasuredHeight();
            if (itemHeight > maxHeight) {
                maxHeight = itemHeight;
            }
        }

        return maxHeight;
    }

    /**
     * Sets the list height to the tallest measured card; without a positive result the current
     * height stays.
     */
    private void adjustListHeight() {
        int maxHeight = measureMaxItemHeight(recycleView);
        if (maxHeight > 0) {
            ViewGroup.LayoutParams params = recycleView.getLayoutParams();
            if (params != null) {
                params.height = maxHeight;
                recycleView.setLayoutParams(params);
            }
        }
    }

    /**
     * Requests the goods of one schedule. The progress bar shows while the request is in flight
     * and hides on error or on the accepted response.
     */
    private void loadGoods(LimitTimeActivity limitTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/platform/product/open/v2/activity/product/list");
        params.put("appCode", String.valueOf(UserDataUtils.getApplicationId()));
        params.put("activityCode", bgColorOpacity);
        params.put("scheduleNum", String.valueOf(limitTime.getScheduleNum()));
        pendingSchedule = limitTime;
        final String requestStr = RequestUtil.buildRequestWithMap(531, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestStr.toString());

        ApiClient.getInstance().getApiService().getActivityProducts(requestBody)
                .map(new ResponseMapper<List<HomeGood>>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<List<HomeGood>>(new ResultCallback<List<HomeGood>>() {
                    @Override
                    public void onSuccess(List<HomeGood> goodsList) {
                        // Compares references, so a response for a schedule that is no longer the
                        // latest request is dropped. After quick tab switches the goods of the
                        // last tab chosen are the ones shown, and the bar stays up until that
                        // response arrives.
                        if (limitTime != pendingSchedule) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        showGoods(goodsList, limitTime);
                    }

                    @Override
                    public void beforeRequest(Disposable d) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String message) {
                        progressBar.setVisibility(View.GONE);
                    }
                }));
    }


    /**
     * Static counterpart of getString for a given schedule and activity code; the header link uses
     * it when the schedule has no URL of its own.
     */
    private static String buildSearchUrlFor(LimitTimeActivity limitTime, String activityCode) {
        List<LimitTimeActivity.SelectionCode> selectionCodes = limitTime.getSelectionList();
        String codes = "";

        if (ListUtils.isNotEmpty(selectionCodes)) {
            for (int i = 0; i < selectionCodes.size(); i++) {
                codes += selectionCodes.get(i).getSelectionCode() + ",";
            }
            codes = codes.substring(0, codes.length() - 1);
        }
        String targetUrl = "/pages-scene/entity/search-list/index?"
                + "selectionCodes=" + codes + "&" + "scheduleNum="
                + limitTime.getScheduleNum() + "&" + "activityCode=" + activityCode;

        return targetUrl;
    }
}
