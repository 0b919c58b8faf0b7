/*
 * Shows the home screen. It reads an id from its arguments, asks the injected HomePresenter for
 * the home data, and draws what the presenter hands back through showHomeData. That method first
 * sizes and paints the top background and the search bar from the response. It then fills the
 * recycler with block items and, when a "classify" item with nav tabs exists, passes that item to
 * the welfare view. Reloads come from the pull-to-refresh layout and from the recycler's onRefresh
 * callback, and both reuse the stored id; an RxBus RefreshFinish event closes any load-more
 * indicator still open.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.home.RefreshFinish;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.HomeWelfareView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.HomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import statusbar.StatusBarUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeView, CustomRecyclerView.LoadListener {
    /**
     * Stays null until initData runs the injection, and createPresenter returns this field as it
     * is at that moment.
     */
    @Inject
    HomePresenter homePresenter;
    @Inject
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipe;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    @BindView(R.id.view_cell_welfare)
    HomeWelfareView homeWelfareView;
    private Activity activity;

    private boolean initialized = false;
    HomeBlocksItemAdapter  blocksAdapter;
    /**
     * Set from the "id" argument in initView, and every reload request passes it again, null
     * included.
     */
    String homeId;

    @Override
    public Presenter createPresenter() {
        return homePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is attached to a context that is
        // not an Activity.
        this.activity = (Activity) context;

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // initView calls homePresenter directly, so this injection must already have run by the
        // time the view is set up.
        fragmentComponent.inject(this);

    }

    @Override
    public void initView(View view) {
        StatusBarUtils.applyTopPadding(getActivity(), llTitle);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);

        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A pull here requests the home data again and closes the refresh indicator if it is showing.
        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout loadMoreEvent) {
                homePresenter.netGetHomeDataV2(homeId);
                if (mSwipe.isRefreshing()) {
                    mSwipe.finishRefresh();
                }
            }
        });
        // getArguments() must be non-null here, so the fragment needs to be created with an
        // arguments bundle; a missing "id" key only leaves homeId null.
        homeId = getArguments().getString("id");
        // A non-blank id hides the title bar; with a null or blank id the bar stays visible and
        // the request below still goes out with that id.
        if (StringHelper.isNotBlank(homeId)){
            llTitle.setVisibility(View.GONE);
        }
        //网络获取
        homePresenter.netGetHomeDataV2(homeId);

    //监听刷新后的Loadmore状态
            Disposable disposable = RxBus.getInstance().observeType(RefreshFinish.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshFinish -> finishLoadMoreOnRefresh(refreshFinish));
            disposables.add(disposable);


    }

    private void finishLoadMoreOnRefresh(RefreshFinish refreshFinish) throws Exception {
        // Only an open load-more indicator is closed, so a RefreshFinish event that arrives while
        // nothing is loading changes nothing.
        if (mSwipe.isLoading()){
            mSwipe.finishLoadMore();
        }

    }

    /**
     * Called through CustomRecyclerView.LoadListener; it reloads with the same homeId as a pull on
     * mSwipe does, but leaves mSwipe's indicator alone.
     */
    @Override
    public void onRefresh(RecyclerView recyclerView) {
        //网络获取
        homePresenter.netGetHomeDataV2(homeId);
    }
    /**
     * Load-more requests from the recycler are ignored, and this fragment makes no paging request.
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {

    }


    /**
     * Presenter errors are dropped, so a failed load leaves whatever was shown before on screen.
     */
    @Override
    public void showError(String errormsg) {

    }

    @Override
    public void showHomeData(HomeDataV2 homeData) {
        // Runs before the list check, so the background and search colours update even when the
        // list is empty; homeData must not be null.
        applyHomeData(homeData);
        if (ListUtils.isNotEmpty(homeData.getList())){
            mHomeRecyclerView.scrollTo(0, UiUtils.dp2px(1));
            // Each non-empty response gets a fresh adapter, while an empty list keeps the previous
            // adapter and its items.
            blocksAdapter =new HomeBlocksItemAdapter(homeData.getList(),this);
            mHomeRecyclerView.setAdapter(blocksAdapter);
            HomeItemV2 homeItem=null;
            // Only the first item whose type is "classify" is used, and every item up to that
            // match must have a non-null type because equals is called on it.
            for (HomeItemV2 item:homeData.getList()){
                if (item.getType().equals("classify")){
                    homeItem =item;
                    break;
                }
            }
            if (homeItem!=null){
                // The welfare view is filled only when that item carries at least one nav tab;
                // otherwise it keeps its previous state.
                if (ListUtils.isNotEmpty(homeItem.getNavTabsList())){
                    homeWelfareView.setFragment(this);
                    homeWelfareView.setActivity(getActivity());
                    homeWelfareView.setData(homeItem);
                }
            }
        }
    }

    @Override
    public void showGoodTemp(HomeGoodTemp homeGoodTemp) {
    }

    @Override
    public void showHomeDataTab(HomeDataTabV2 homeDataTab) {
    }

    /**
     * 布局背景和搜索框背景
     * @param homeData
     */
    private void applyHomeData(HomeDataV2 homeData) {
        homeData.getHeight();
        // A missing height falls back to 160dp before the ratio is taken.
        if (homeData.getHeight() == 0) {
            homeData.setHeight(UiUtils.dp2px(160));
        }
        // The background spans the screen width and keeps the response's aspect ratio: with a
        // 1080px screen, width 750 and height 300, the height becomes (int)(1080 * 0.4) = 432.
        ViewGroup.LayoutParams params = viewHomeBg.getLayoutParams();
        params.width=UiUtils.getScreenWidth();
        params.height = (int) (params.width*((float) homeData.getHeight()/homeData.getWidth()));
        viewHomeBg.setLayoutParams(params);
        // An image URL takes priority and the plain colour is used only when no image is given;
        // parseColor throws IllegalArgumentException for a colour string it cannot read.
        if (StringHelper.isNotBlank(homeData.getBgImg())){
            Glide.with((Context) getActivity()).load(homeData.getBgImg()).into(viewHomeBg);
        }else {
            if (StringHelper.isNotBlank(homeData.getBodyBgColor())){
                viewHomeBg.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
            }
        }
        HomeDataV2.SearchConfig searchConfig=homeData.getSearchConfig();
        // getSearchConfig() must return non-null, and the title bar colour changes only when a
        // search colour is given.
        if (StringHelper.isNotBlank(searchConfig.getSearchBgColor())){
            llTitle.setBackgroundColor(Color.parseColor(searchConfig.getSearchBgColor()));
        }
    }

}
