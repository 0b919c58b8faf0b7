/*
 * Renders a home-page section of coupon images as a list or grid and lets a logged-in user claim
 * them. setData applies the section's margins, title image and layout, hands the coupons to
 * ItemAdapter, and then calls refreshCouponStates. That method asks the server for each coupon's
 * claim state and rebinds the list. A click on an unclaimed coupon passes through a login check, a
 * cached or fresh location and the location permission before receiveCoupon posts the claim; a
 * successful claim refreshes the states again. setActivity must be called first, because
 * navigation, permission requests, loading of unclaimed images and the progress dialog all use the
 * stored activity.
 */
package com.seldelin.psbc.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CouponState;
import com.seldelin.psbc.mvp.bean.CouponStateList;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.home.HomeCouponItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.CouponApi;

import app.di.ApiClient;
import app.di.RequestUtil;

import listener.OnItemClickListener;

import constants.TrackConstants;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import tracking.SensorsTracker;

public class HomeCouponView extends FrameLayout {

    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    HomeItemV2 homeItem;
    /**
     * After setData, adapter.items refers to this same list object, so state changes that
     * refreshCouponStates writes by position show up in the adapter.
     */
    List<HomeCouponItemDat> couponItems = new ArrayList<>();
    private ImageView titleLogo;
    private TextView titleView;
    int columnCount = 1;
    /**
     * elementGap holds half of the section's gap, in dp; it is converted to pixels only when a
     * decoration is built.
     */
    int horizontalPadding = 0, elementGap = 0;
    private RelativeLayout titleLayout;
    SpacesItemDecoration spacesDecoration;
    GridSpacingItemDecoration gridDecoration;
    public int sectionId;
    FragmentActivity activity;
    private LinearLayout contentLayout;
    /**
     * The explanation popup shown while the location permission is requested;
     * LocationPermissionCallback dismisses it when the result arrives.
     */
    PopNotification locationNotification;
    protected ProgressDialog progressDialog;

    public HomeCouponView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View v = View.inflate(context, R.layout.view_cell_coupon_layout, this);
        titleLayout = v.findViewById(R.id.layout_title);
        titleView = v.findViewById(R.id.tv_title);
        recyclerView = v.findViewById(R.id.recycle_view);
        titleLogo = v.findViewById(R.id.iv_title_logo);
        contentLayout = v.findViewById(R.id.ll_content);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(HomeItemV2 item) {
        if (item != null) {
            homeItem = item;
            // The section's paddings become margins at half their value, converted with dp2px;
            // integer division drops odd remainders, so a padding of 25 gives 12dp.
            MarginLayoutParams lp = (MarginLayoutParams) contentLayout.getLayoutParams();
            lp.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2), UiUtils.dp2px(item.getPaddingTop() / 2), UiUtils.dp2px(item.getPaddingRight() / 2), UiUtils.dp2px(item.getPaddingBottom() / 2));
            contentLayout.setLayoutParams(lp);

            horizontalPadding = item.getPaddingLeft() + item.getPaddingRight();
            setTitleImage(item.getTitleImgUrl(), item.getWidth(), item.getHeight());
            couponItems = item.getCouponItemDats();
            columnCount = item.getColNum();
            // A gap of zero or less leaves elementGap at its previous value, which starts at 0.
            if (item.getElementGap() > 0) {
                elementGap = item.getElementGap() / 2;
            }
            // An empty or null coupon list leaves the adapter, the layout manager and the
            // decorations as they were, and no state request is made.
            if (ListUtils.isNotEmpty(couponItems)) {
                adapter.items = couponItems;
                if (columnCount == 1) {
                    // Removing the previous decoration first keeps repeated setData calls from
                    // stacking spacing on each item.
                    if (spacesDecoration != null) {
                        recyclerView.removeItemDecoration(spacesDecoration);
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    spacesDecoration = new SpacesItemDecoration(UiUtils.dp2px(elementGap));
                    recyclerView.addItemDecoration(spacesDecoration);
                } else {
                    if (gridDecoration != null) {
                        recyclerView.removeItemDecoration(gridDecoration);
                    }
                    GridLayoutManager glm = new GridLayoutManager(getContext(), columnCount);
                    glm.setOrientation(GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(glm);
                    gridDecoration = new GridSpacingItemDecoration(columnCount, UiUtils.dp2px(elementGap), false);
                    recyclerView.addItemDecoration(gridDecoration);
                }
                adapter.notifyDataSetChanged();
                // Items first show their local state; the server's answer then updates each coupon
                // and rebinds the list.
                refreshCouponStates();
            }
        }

    }

    public void setTitleImage(String imageUrl, int width, int height) {
        if (StringHelper.isNotBlank(imageUrl)) {
            titleLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(titleLogo);
            // Without both dimensions the title keeps its laid-out size; with them it spans the
            // screen width and keeps the image's ratio, e.g. a 750x200 image on a 1080px screen
            // gives (int)(1080 * 0.2667) = 288px of height.
            if (height != 0 && width != 0) {
                int w = UiUtils.getScreenWidth();
                int h = (int) (w * (1.0f * height / width));
                ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
                lp.width = w;
                lp.height = h;
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {

        private ImageView couponImage;

        public CouponViewHolder(View v) {
            super(v);
            couponImage = itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Binds coupons by claim state: items not drawn show the unclaimed image and start the claim
     * flow on click, while drawn items with state 2 or 3 show the received or sold-out image and
     * only show a toast.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        final HomeCouponView homeCouponView = HomeCouponView.this;
        List<HomeCouponItemDat> items = new ArrayList<>();
        OnItemClickListener clickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_coupon, parent, false);
            CouponViewHolder viewHolder = new CouponViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CouponViewHolder) {
                CouponViewHolder viewHolder = (CouponViewHolder) holder;
                HomeCouponItemDat item = items.get(position);
                // Missing image sizes default to a square one column wide, e.g. 1080px over 2
                // columns gives 540x540; these defaults are written back into the item and kept
                // for later binds.
                if (item.getReceiveImgWidth() == 0) {
                    item.setReceiveImgWidth(UiUtils.getScreenWidth() / columnCount);
                }
                if (item.getReceiveImgHeight() == 0) {
                    item.setReceiveImgHeight(item.getReceiveImgWidth());
                }
                // fill the width, then size the height from the image ratio once laid out
                viewHolder.couponImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height can only be set once the view has a real width, so it waits for the
                // next layout; the listener removes itself on its first call, and a 540px-wide
                // view with a 300x150 image becomes 270px tall.
                viewHolder.couponImage.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        viewHolder.couponImage.removeOnLayoutChangeListener(this);
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        int w = v.getWidth();
                        if (w > 0 && item.getReceiveImgWidth() > 0) {
                            lp.height = (int) (w * (1f * item.getReceiveImgHeight() / item.getReceiveImgWidth()));
                            v.setLayoutParams(lp);
                        }
                    }
                });
                if (!item.isDraw()) {
                    // VIP users get a different grey placeholder, which is also used when loading
                    // fails.
                    int placeHolderImage = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                    Glide.with(activity).load(item.getNoReceiveImg()).error(placeHolderImage).placeholder(placeHolderImage).into(viewHolder.couponImage);
                    // Position and item are captured at bind time, so the click reports the
                    // position the coupon had when it was bound.
                    viewHolder.itemView.setOnClickListener(v -> onCouponClick(position, item, v));
                } else {
                    // Only states 2 and 3 set an image and a click handler for drawn items.
                    if (item.getState() == 2) {
                        Glide.with(viewHolder.couponImage.getContext()).load(item.getReceiveImg()).into(viewHolder.couponImage);
                        viewHolder.itemView.setOnClickListener(v -> onReceivedClick(v));
                    } else if (item.getState() == 3) {
                        Glide.with(viewHolder.couponImage.getContext()).load(item.getReceiveOutImg()).into(viewHolder.couponImage);
                        viewHolder.itemView.setOnClickListener(v -> onFinishedClick(v));
                    }
                }
            }

        }

        @SensorsDataInstrumented
        private void onCouponClick(int position, HomeCouponItemDat item, View v) {
            //埋点
            String zoneItemPosition = sectionId + "," + position;
            // The click is tracked before any checks, so users who are sent to login or to the
            // permission prompt are counted too; the item's position is reported as
            // "sectionId,position".
            SensorsTracker.trackClick("coupon", "", "", "", "", "", "", TrackConstants.zoneId,
                    TrackConstants.whiteIds,
                    TrackConstants.selectionCodes,
                    "coupon", "优惠卷",
                    sectionId, zoneItemPosition, "", "CARD", "", "", "");

            // Every exit path calls trackViewOnClick before returning, since the method is
            // instrumented for click tracking.
            if (!LoginStateUtils.isLoggedIn()) {
                //未登录跳转到登录界面
                UiUtils.startActivity(activity, LoginActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LocationPoint cachedLocation = App.locationPoint;
            // A cached point counts as known only when both latitude and longitude are positive;
            // in that case the claim is sent without asking for location.
            if (cachedLocation.latitude > 0 && cachedLocation.longitude > 0) {
                receiveCoupon(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The explanation popup appears only when the permission is not yet granted, and it
            // stays until LocationPermissionCallback dismisses it.
            if (!XXPermissions.isGrantedPermission(activity, PermissionLists.getAccessFineLocationPermission())) {
                locationNotification = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
            }
            // The request is made even when the permission is already granted; the callback then
            // fetches a fresh location or, on denial, claims without one.
            XXPermissions.with(activity).permission(PermissionLists.getAccessFineLocationPermission()).request(new LocationPermissionCallback(this, item));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onReceivedClick(View v) {
            ToastUtils.show("已领取");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onFinishedClick(View v) {
            ToastUtils.show("已领完");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
        }
    }

    /**
     * Splits the spacing among columns so that each item gives up the same total horizontal
     * offset.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes every item spans one column, so the column is the position modulo spanCount.
            int column = position % spanCount; // item column

            // With edges, the outer sides also get spacing: for 3 columns and 30px, column 0 gets
            // left 30 and right 10, column 1 gets 20 and 20, column 2 gets 10 and 30, and the
            // first row also gets a top gap.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get none: for 3 columns and 30px, column 0 gets
                // left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0, so
                // each item gives up 20px; only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Both outcomes end in a claim; a successful fix is also cached in App.locationPoint, so later
     * clicks pass the cached-location check and skip this request.
     */
    final void receiveCouponWithLocation(HomeCouponItemDat item) {
        AMapLocationHelper.getInstance().requestLocation(activity, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint point) {
                App.locationPoint = point;
                receiveCoupon(item);
            }

            @Override
            public void onFailed() {
                receiveCoupon(item);
            }
        });
    }

    /**
     * Posts the claim with the coupon's activity id and template code; the progress dialog opens
     * in beforeRequest and closes in both outcomes.
     */
    public void receiveCoupon(HomeCouponItemDat item) {
        CouponApi couponApi = new CouponApi(ApiClient.getInstance().getService());
        couponApi.joinActivity(String.valueOf(item.getActivityId()), item.getTemplateCode(), new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgress();
                // An errorCode of 0 means success, and anything else shows the server's error
                // text; on success the states are reloaded, so the claimed coupon switches to its
                // received image.
                if (baseBean.errorCode == 0) {
                    ToastUtils.show("领取成功");
                    if (activity != null && couponItems != null) {
                        refreshCouponStates();
                    }
                } else {
                    ToastUtils.show(baseBean.error);
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.show(errorMessage);
                dismissProgress();
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                showProgress("领取中...");
            }
        });
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void refreshCouponStates() {
        // Claim states are per user, so nothing is requested while logged out and the adapter
        // keeps showing the unclaimed images.
        if (!LoginStateUtils.isLoggedIn()) {
            return;
        }
        // Template codes are sent in list order, because the reply is matched back to couponItems
        // by index.
        List<String> codes = new ArrayList<>();
        for (HomeCouponItemDat item : couponItems) {
            codes.add(item.getTemplateCode());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", homeItem.getIsSubtitle());
        params.put("couponTemplateCodes", codes);
        String requestParams = RequestUtil.buildRequestWithMap(253, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestParams);
        ApiClient.getInstance().getService().getCouponStates(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new ResultCallback<CouponStateList>() {
                    @Override
                    public void onSuccess(CouponStateList couponStates) {
                        if (ListUtils.isNotEmpty(couponStates.getCoupons())) {
                            // The i-th returned state updates the i-th coupon: 1 marks it as
                            // unclaimed, and 2 and 3 mark it as claimed; the state is kept so the
                            // adapter can tell received from sold out.
                            for (int i = 0; i < couponStates.getCoupons().size(); i++) {
                                CouponState state = couponStates.getCoupons().get(i);
                                HomeCouponItemDat couponItem = couponItems.get(i);
                                couponItem.setState(state.getState());
                                if (state.getState() == 1) {
                                    couponItem.setDraw(false);
                                } else if (state.getState() == 2) {
                                    couponItem.setDraw(true);
                                } else if (state.getState() == 3) {
                                    couponItem.setDraw(true);
                                }
                            }
                            // An empty reply leaves the list untouched.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable disposable) {

                    }

                    // Errors are ignored, so the coupons keep the states they already had.
                    @Override
                    public void onError(String errorMessage) {

                    }
                }));
    }

    public void showProgress(String msg) {
        // The dialog is created once from the activity on first use and reused after that; a call
        // while it is showing only updates its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, 0);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "正在加载...";
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }
}
