/*
 * Renders a home page as a list of mixed blocks, where each HomeItemV2's item type picks a layout
 * registered in the constructor and a matching case in convert. For each block, convert finds the
 * layout's custom widget, gives it the host fragment's activity (and sometimes the fragment),
 * stamps it with the row position and hands it the item. onBindViewHolder stores the position in
 * currentPosition just before delegating to the base class, which then calls convert with only the
 * item, so convert reads the position from that shared field. Zone title and subtitle from
 * setZoneParams are passed to the two zone widgets, and a scroll listener added on attach tells
 * every visible HomeZoneView whether the list is moving. Type 501 draws nothing itself and instead
 * posts a ShowStoreList event on RxBus.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.ShowStoreList;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.HomeAdvsView;
import com.seldelin.psbc.widget.HomeBannerView;
import com.seldelin.psbc.widget.HomeBenefitView;
import com.seldelin.psbc.widget.HomeBrandCarouselView;
import com.seldelin.psbc.widget.HomeBrandListView;
import com.seldelin.psbc.widget.HomeCouponView;
import com.seldelin.psbc.widget.HomeGridButtonViewV1;
import com.seldelin.psbc.widget.HomeMagicView;
import com.seldelin.psbc.widget.HomeNavigationView;
import com.seldelin.psbc.widget.HomeNumberEquityView;
import com.seldelin.psbc.widget.HomeReduceBalanceView;
import com.seldelin.psbc.widget.HomeScorllGridButtonView;
import com.seldelin.psbc.widget.HomeSingleAdvView;
import com.seldelin.psbc.widget.HomeStoreView;
import com.seldelin.psbc.widget.HomeTopicView;
import com.seldelin.psbc.widget.HomeWelfareProductView;
import com.seldelin.psbc.widget.HomeZoneView;
import com.seldelin.psbc.widget.HomeZoneViewV1;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HomeBlocksItemAdapter extends BaseMultiItemQuickAdapter<HomeItemV2, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    /**
     * The list passed to the constructor and to super; onBindViewHolder indexes it by adapter
     * position.
     */
    private List<HomeItemV2> dataList;
    /**
     * Source of the activity, lifecycle, resources and fragment reference that convert hands to
     * every block widget.
     */
    Fragment hostFragment;

    private Map<Integer, View> viewCache = new HashMap<>();
    /**
     * Only meaningful during a bind, when it holds the row being bound; between binds it keeps the
     * last bound row.
     */
    private int currentPosition = 0; // 全局行号
    // 静态共享池（所有Adapter实例共享同一个池）
    private static RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    String sourceTag = "";
    /**
     * Forwarded by convert to the type 91 and 601 zone widgets; stays "" and null until
     * setZoneParams is called.
     */
    String zoneTitle = "";
    String zoneSubtitle;
    private boolean enabled;

    /**
     * Each addItemType pairs an item-type code with the layout inflated for it; these codes must
     * match the case labels in convert, for example 1101 inflates item_home_list_reduce_balance
     * and is bound by case 1101.
     */
    public HomeBlocksItemAdapter(List<HomeItemV2> data, Fragment fragment) {
        super(data);
        this.dataList = data;
        this.hostFragment = fragment;

        addItemType(11, R.layout.layout_home_model_banner);
        addItemType(21, R.layout.item_home_list_buttons);
        addItemType(211, R.layout.item_home_list_navigation);
        addItemType(31, R.layout.item_home_list_logo);
        addItemType(41, R.layout.layout_home_model_zt);
        addItemType(51, R.layout.item_home_list_middle_banner);
        addItemType(91, R.layout.item_home_list_zone);
        addItemType(81, R.layout.item_home_list_magic);
        addItemType(701, R.layout.item_home_list_welfare_product);
        addItemType(101, R.layout.item_home_list_coupon);
        addItemType(201, R.layout.item_home_list_adv);
        // Types 61 and 501 share item_home_list_other; 61 has no case in convert, so its layout is
        // shown as inflated.
        addItemType(61, R.layout.item_home_list_other);
        addItemType(301, R.layout.item_home_list_store);
        addItemType(401, R.layout.item_home_list_num_equity);
        addItemType(601, R.layout.item_home_list_zone_v2);
        addItemType(501, R.layout.item_home_list_other);
        addItemType(801, R.layout.item_home_list_scroll_navigation);
        addItemType(901, R.layout.item_home_list_brand_wall);
        addItemType(1001, R.layout.item_home_list_brand_carousel);
        addItemType(1101, R.layout.item_home_list_reduce_balance);    //消费满减
        addItemType(1201, R.layout.item_home_list_benefit);    //超值福利
    }


    /**
     * Sets currentPosition before calling super, because super is what triggers convert; swapping
     * the two lines would give each widget the previous row's index.
     */
    @Override
    public void onBindViewHolder(@NotNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HomeItemV2 homeModel = dataList.get(position);
        currentPosition = position;
        super.onBindViewHolder(holder, position);
    }

    /**
     * Dispatches on the item's type code; every case that binds a widget sets its activity and any
     * position field before calling its bind or setData method.
     */
    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, HomeItemV2 item) {
        switch (item.getItemType()) {
            case 11:
                HomeBannerView bannerView = helper.findView(R.id.banner_view);
                bannerView.setActivity(hostFragment.getActivity());
                bannerView.width = currentPosition;

                // Margins are half of the item's padding values, converted from dp; the division
                // is integer, so paddingLeft 15 becomes dp2px(7).
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2), UiUtils.dp2px(item.getPaddingTop() / 2), UiUtils.dp2px(item.getPaddingRight() / 2), UiUtils.dp2px(item.getPaddingBottom() / 2));
                LinearLayout llBanner = helper.findView(R.id.ll_banner);
                llBanner.setLayoutParams(marginLayoutParams);
                bannerView.bindData(item);
                break;
            case 21:
                HomeGridButtonViewV1 cellButtonViewV1 = helper.findView(R.id.cellbuttonView_v1);
                cellButtonViewV1.setVisibility(View.VISIBLE);
                cellButtonViewV1.count = currentPosition;
                cellButtonViewV1.setActivity(hostFragment.getActivity());
                cellButtonViewV1.setFragment(hostFragment);
                // initViews runs after activity and fragment are set and before setData, so the
                // data lands in freshly built views.
                cellButtonViewV1.initViews();
                cellButtonViewV1.setData(item);

                break;
            case 211:
                HomeNavigationView navigationView = helper.findView(R.id.home_navigation_view);
                navigationView.setActivity(hostFragment.getActivity());
                navigationView.setFragment(hostFragment);
                navigationView.setData(item);
                break;
            case 31:

                HomeSingleAdvView homeSingleAdvView = helper.findView(R.id.home_single_adv_view);
                homeSingleAdvView.position = currentPosition;
                homeSingleAdvView.setActivity(hostFragment.getActivity());
                homeSingleAdvView.bindHomeItem(item);

                break;
            case 41:
                HomeTopicView homeTopicView = helper.findView(R.id.home_topic_view);
                homeTopicView.topicId = currentPosition;
                homeTopicView.setLayoutStyle(item.getColNum());
                homeTopicView.bindTopic(hostFragment.getActivity(), item);
                break;
            case 51:
                BannerViewPager mBannerViewPager_small = helper.findView(R.id.banner_viewpgae_small);
                mBannerViewPager_small.setRoundCorner(UiUtils.dp2px(10));

                ViewGroup.MarginLayoutParams smallBannerMarginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                smallBannerMarginLayoutParams.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2), UiUtils.dp2px(item.getPaddingTop() / 2), UiUtils.dp2px(item.getPaddingRight() / 2), UiUtils.dp2px(item.getPaddingBottom() / 2));
                LinearLayout smallBannerLayout = helper.findView(R.id.ll_small_banner_layout);
                smallBannerLayout.setLayoutParams(smallBannerMarginLayoutParams);
                // A new slider adapter is built on every bind; its clicks go to handleItemClick,
                // which opens the target through JumpRouter.
                NewHomeBannerAdapter listAdapter = new NewHomeBannerAdapter();
                listAdapter.bannerType = "advertiseSlider";
                listAdapter.currentPage = currentPosition;
                listAdapter.setOnItemClickListener(new NewHomeBannerAdapter.OnItemClickListener() {
                    @Override
                    public void onBannerClick(HomeItemDat newHomeItem) {
                        handleItemClick(newHomeItem);
                    }
                });
                // Stops the parent list from claiming the initial touch so the pager receives the
                // swipe.
                mBannerViewPager_small.disallowParentInterceptDownEvent(true);
                // Tied to the fragment's lifecycle, the pager loops, auto-advances every 3000 ms
                // with 400 ms transitions, hides the indicator (8 is View.GONE) and uses the
                // item's navigation list as pages.
                mBannerViewPager_small.setLifecycleRegistry(hostFragment.getLifecycle())
                        .setScrollDuration(400)
                        .setCanLoop(true)
                        .setAdapter(listAdapter)
                        .setIndicatorSliderColor(hostFragment.getResources().getColor(R.color.transparent), hostFragment.getResources().getColor(R.color.transparent))
                        .setIndicatorVisibility(8)
                        .setInterval(3000)
                        .create(item.getNavigationList());
                break;
            case 81:
                HomeMagicView homeMagicView = helper.findView(R.id.home_magic_view);
                homeMagicView.position = currentPosition;
                homeMagicView.setActivity(hostFragment.getActivity());
                homeMagicView.bindData(item, false);

                break;
            case 701:
                HomeWelfareProductView homeWelfareProductView = helper.findView(R.id.home_welfare_product_view);
                homeWelfareProductView.moduleIndex = currentPosition;
                homeWelfareProductView.setActivity(hostFragment.getActivity());
                homeWelfareProductView.bindData(item, false);

                break;
            case 91:
                HomeZoneView zoneView = helper.findView(R.id.home_zone_view);
                zoneView.zoneIndex = currentPosition;
                zoneView.setActivity(hostFragment.getActivity());
                // Tracking parameters are set before bindItem so the bound content already carries
                // the current zone title and subtitle.
                zoneView.setTrackParams(zoneTitle, zoneSubtitle);
                zoneView.bindItem(item);
                break;
            case 101:
                HomeCouponView couponView = helper.findView(R.id.home_coupon_view);
                couponView.setActivity(hostFragment.getActivity());
                couponView.sectionId = currentPosition;
                couponView.setData(item);
                break;
            case 201:
                HomeAdvsView advsView = helper.findView(R.id.home_adv_view);
                advsView.index = currentPosition;
                advsView.setActivity(hostFragment.getActivity());
                advsView.bindLayout(item);
                break;
            case 301:
                HomeStoreView homeStoreView = helper.findView(R.id.home_store_view);
                homeStoreView.moduleIndex = currentPosition;
                homeStoreView.setActivity(hostFragment.getActivity());
                homeStoreView.bindHomeItem(item);

                break;
            case 501:
                // No view is bound here; each time this row is bound, including when it scrolls
                // back into view, another ShowStoreList event carrying the title image, background
                // color, row number as text and shop set is posted.
                RxBus.getInstance().post(new ShowStoreList(item.getTitleImgUrl(), item.getBackgroundColor(), String.valueOf(item.getRowNum()), item.getShopSet()));
                break;
            case 601:
                HomeZoneViewV1 homeZoneViewV1 = helper.findView(R.id.home_zone_view_v1);
                homeZoneViewV1.pageIndex = currentPosition;
                homeZoneViewV1.setActivity(hostFragment.getActivity());
                homeZoneViewV1.bind(item);
                // Unlike pageIndex, this index comes from looking the item up in the base
                // adapter's data rather than from the bound position.
                homeZoneViewV1.setIndex(getItemPosition(item));
                homeZoneViewV1.setTrackInfo(zoneTitle, zoneSubtitle);
                // Gives the zone widget a reference back to this adapter.
                homeZoneViewV1.setParentAdapter(this);
                break;
            case 401:
                HomeNumberEquityView homeNumberEquityView = helper.findView(R.id.home_num_equity_view);
                homeNumberEquityView.blockIndex = currentPosition;
                homeNumberEquityView.setActivity(hostFragment.getActivity());
                homeNumberEquityView.bindData(item);


                break;
            case 801:
                HomeScorllGridButtonView scorllGridButtonView = helper.findView(R.id.home_scroll_grid_button_view);
                scorllGridButtonView.sectionIndex = currentPosition;
                scorllGridButtonView.setActivity(hostFragment.getActivity());
                scorllGridButtonView.setFragment(hostFragment);
                scorllGridButtonView.initViews();
                scorllGridButtonView.setData(item);
                break;
            case 901:
                HomeBrandListView homeBrandListView = helper.findView(R.id.home_brand_list_view);
                homeBrandListView.setActivity(hostFragment.getActivity());
                homeBrandListView.setFragment(hostFragment);
                homeBrandListView.setData(item);
                break;
            case 1001:
                HomeBrandCarouselView homeBrandCarouselView = helper.findView(R.id.home_brand_carousel);
                homeBrandCarouselView.brandIndex = currentPosition;
                homeBrandCarouselView.setActivity(hostFragment.getActivity());
                homeBrandCarouselView.setFragment(hostFragment);
                homeBrandCarouselView.initViews();
                homeBrandCarouselView.setData(item);
                break;
            case 1101:
                HomeReduceBalanceView reduceBalanceView = helper.findView(R.id.home_reduce_balance);
                reduceBalanceView.spacing = currentPosition;
                // The view receives its own type code 1101 when building its views.
                reduceBalanceView.initViews(1101);
                reduceBalanceView.bindData(hostFragment.getActivity(), item);
                break;
            case 1201:
                HomeBenefitView homeBenefitView = helper.findView(R.id.home_benefit_view);
                homeBenefitView.gap = currentPosition;
                homeBenefitView.setActivity(hostFragment.getActivity());
                homeBenefitView.bindData(item, false);
                break;
            // Unhandled types, such as 61, leave the inflated layout unchanged.
            default:
                break;
        }
    }

    /**
     * Routes a slider click to JumpRouter using the host fragment's activity.
     */
    private void handleItemClick(HomeItemDat newHomeItem) {
        JumpRouter.handleJump(hostFragment.getActivity(), newHomeItem);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep the old values
     * until they are bound again.
     */
    public void setZoneParams(String zoneTitle, String zoneSubtitle) {
        this.zoneTitle = zoneTitle;
        this.zoneSubtitle = zoneSubtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * On every scroll-state change, walks the rows currently attached to the list and marks each
     * HomeZoneView as scrolling for any state other than idle, that is while dragging or settling.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    // Searches only within that row; rows of other types return null and are
                    // skipped.
                    HomeZoneView zoneView = recyclerView.getChildAt(i).findViewById(R.id.home_zone_view);
                    if (zoneView != null) {
                        zoneView.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            }
        });
    }
}
