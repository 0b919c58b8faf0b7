/*
 * Shows the news home screen: a banner of featured items above a pager that has one list page per
 * news type. initData injects the presenter through a Dagger fragment component. initView then
 * asks the presenter to load, so it depends on initData having run first. The presenter answers
 * through showNewsInfo, which fills the banner and rebuilds the tabs, or through onNewsEmpty.
 * Banner taps open WebActivity with the item's jump URL. The nested pager adapter keeps fragments
 * and type titles in parallel lists that are replaced as a whole on each load.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;
import com.seldelin.psbc.mvp.bean.HomeNewsType;
import com.seldelin.psbc.mvp.contract.HomeNewsContract;
import com.seldelin.psbc.mvp.presenter.HomeNewsPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.widget.NewsBannerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsFragment extends BaseFragment implements HomeNewsContract.View, NewsBannerView.ItemClickListener<HomeNewsItem> {

    @BindView(R.id.banner_view)
    NewsBannerView bannerView;
    @BindView(R.id.tab_parent_layout)
    View tabParentLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vew_pager)
    ViewPager viewPager;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Filled by NewsFragment_MembersInjector when initData runs the component, so it is null
     * before that; createPresenter hands this same instance to the base class.
     */
    @Inject
    HomeNewsPresenter presenter;

    private FragmentPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        // The application component comes from the hosting activity's App, so this needs the
        // fragment to be attached; otherwise getActivity() returns null and the call throws.
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectNewsFragment(this);
    }

    @Override
    public void initView(View view) {
        // The result comes back asynchronously through showNewsInfo or onNewsEmpty, not as a
        // return value.
        presenter.loadNews();
    }

    @Override
    public void showNewsInfo(HomeNewsInfo newsInfo) {
        showBanner(newsInfo.getBannerList());
        // The type list must not be null, because setupTabs iterates it directly.
        setupTabs(newsInfo.getNewType());
    }

    private void showBanner(List<HomeNewsItem> banners){
        // A null or empty list collapses the banner with GONE, so it takes no space above the
        // tabs.
        if(banners == null || banners.size() == 0){
            bannerView.setVisibility(View.GONE);
        }else{
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setImageUrls(banners);
            // Clicks come back to onBannerItemClick, and each image is drawn by a new
            // NewsGlideImageLoader.
            bannerView.setListener(this);
            bannerView.setImageLoader(new NewsGlideImageLoader());
            bannerView.start();
        }
    }

    private void setupTabs(List<HomeNewsType> newsTypes){
        // Each load reopens the app bar and returns to the first page, so new data is shown from
        // the top.
        appBarLayout.setExpanded(true);
        viewPager.setCurrentItem(0);
        // The adapter is reused while the current pager holds it, so later loads only replace its data.
        if (adapter == null || viewPager.getAdapter() != adapter) {
            adapter = new FragmentPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
        }
        // Fresh fragments are created for every load, one per type and in the same order, so
        // fragment i always matches title i.
        List<Fragment> list = new ArrayList<>();
        for(HomeNewsType newsType : newsTypes){
            list.add(NewsItemFragment.newInstance(newsType));
        }
        adapter.setData(list, newsTypes);
        // Tabs appear only for two or more types. With one type the bar is hidden and the single
        // page is shown alone; with zero types the bar is hidden and the pager is empty.
        if (adapter.getCount() > 1) {
            tabParentLayout.setVisibility(View.VISIBLE);
            // TabLayout takes its tab labels from the adapter's getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabParentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerItemClick(HomeNewsItem item) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        // WebActivity receives the link under the "url" extra.
        intent.putExtra("url", item.getJumpUrl());
        startActivity(intent);
    }

    @Override
    public void onNewsEmpty() {
        onLoadFailed();
    }

    public void onLoadFailed() {

    }

    /**
     * Banner image loader: createImageView makes a center-cropped ImageView, and displayImage
     * fills it from the item's banner image through Glide. The same ic_img_load picture is shown
     * while loading and when loading fails.
     */
    static class NewsGlideImageLoader implements NewsBannerView.ImageLoaderInterface<HomeNewsItem> {

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void displayImage(Context context, HomeNewsItem path, ImageView imageView) {
            // DiskCacheStrategy.ALL caches both the source image and the resized result, so banner
            // rotation reuses them instead of downloading again.
            Glide.with(context).load(path.getBannerImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_img_load).error(R.mipmap.ic_img_load)
                    .into(imageView);
        }

    }


    /**
     * Pager adapter over two lists that share one index: fragments gives the page and newsTypes
     * gives its title. Both lists are swapped together in setData.
     */
    static class FragmentPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<HomeNewsType> newsTypes;

        FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Both lists must have the same length, because getPageTitle indexes newsTypes with the
         * pager position that getCount derives from fragments.
         */
        public void setData(List<Fragment> fragments, List<HomeNewsType> newsTypes) {
            this.fragments = fragments;
            this.newsTypes = newsTypes;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only destroy fragments that are no longer part of the current list
            if (this.getCount() == 0 || (object instanceof Fragment && !fragments.contains(object))) {
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public int getCount() {
            // Before the first setData the list is null, so the pager sees zero pages instead of
            // throwing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return newsTypes.get(position).getTypName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
            // asks getItem again and shows the new fragments.
            return POSITION_NONE;
        }

    }

}
