/*
 * Shows a home-page welfare module as a swipeable pager with one RecyclerViewWelfareFragment per
 * navigation tab. The tab strip is chosen by the module's isSubtitle flag. With 0, a plain
 * TabLayout is linked to the pager through setupWithViewPager and page titles. With 1, a second
 * TabLayout gets custom title-and-subtitle tab views and its own selection listener, which
 * restyles tabs and moves the pager. A page-change listener moves selection back from the pager
 * and tracks currentFragment. setActivity and setFragment must be called before setData, which
 * uses the activity for views and the fragment's child FragmentManager for pages.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeWelfareView extends FrameLayout {

    /**
     * 使用的Fragment
     */
    Fragment fragment;

    FragmentActivity activity;
    /**
     * TabLayout切换的Fragment
     */
    List<Fragment> fragments;

    private TabLayout subtitleTabs;
    private TabLayout tabLayout;
    private WrapViewPager viewPager;
    List<String> tabTitles;

    /**
     * Fragment of the page now shown: the first page after setData, then whichever page the pager
     * selects.
     */
    Fragment currentFragment;
    private RelativeLayout titleLayout;
    /**
     * Both listeners are kept so the next setData can remove them before adding new ones, so
     * handlers do not pile up on the same views.
     */
    private TabLayout.OnTabSelectedListener subtitleTabListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HomeWelfareView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }


    public HomeWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public HomeWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View layout = View.inflate(context, R.layout.view_cell_welfare_layout, this);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.layout_title);
        viewPager = (WrapViewPager) layout.findViewById(R.id.view_pager);


        tabLayout = (TabLayout) layout.findViewById(R.id.tab_layout1);
        subtitleTabs = (TabLayout) layout.findViewById(R.id.tab_layout);

        // Pages are separated by a 20 dp gap while swiping.
        viewPager.setPageMargin(UiUtils.dp2px(20));
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds tabs, fragments and the pager adapter on each call. A null or empty tab list leaves
     * the module unchanged.
     */
    public void setData(HomeItemV2 data) {
        List<HomeItemTab> tabs = data.getNavTabsList();
        if (ListUtils.isNotEmpty(tabs)){


            // Only 0 and 1 are handled. Other values leave visibility as it was and add plain tabs
            // that are never linked to the pager.
            if(data.getIsSubtitle() == 0) {
                // 标题不显示
                subtitleTabs.setVisibility(GONE);
                tabLayout.setVisibility(VISIBLE);
            }else if(data.getIsSubtitle() == 1) {
                // 标题显示
                subtitleTabs.setVisibility(VISIBLE);
                tabLayout.setVisibility(GONE);
            }

            if (subtitleTabListener != null) {
                subtitleTabs.removeOnTabSelectedListener(subtitleTabListener);
                subtitleTabListener = null;
            }
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
                pageChangeListener = null;
            }
            // Both strips are cleared so rebinding does not append to the old tabs.
            subtitleTabs.removeAllTabs();
            tabLayout.removeAllTabs();

            // New lists each time, so old adapters keep their own lists.
            fragments=new ArrayList<>();
            tabTitles=new ArrayList<>();

            // The selected-subtitle background is tinted with the chosen colour; it is used only
            // for the first tab's initial state.
            GradientDrawable selectedDrawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.shape_tab_item_selected);

            // Default colour when the module gives none; a given value must be a colour string
            // that Color.parseColor accepts.
            String selTabsColor = "#E90E1C";
            if(StringHelper.isNotBlank(data.getSelTabsColor())) {
                selTabsColor = data.getSelTabsColor();
                selectedDrawable.setColor(Color.parseColor(selTabsColor));
            }
            // Each tab adds one tab, one title and one fragment, so strip, titles and pages share
            // the same index.
            for (int i=0;i<tabs.size();i++){
                HomeItemTab tab = tabs.get(i);
                // 标题显示
                if (data.getIsSubtitle()==1){
                    TabLayout.Tab tab1 = subtitleTabs.newTab();
                    if (data.getIsSubtitle()==1){
                        View inflate = LayoutInflater.from(activity).inflate(R.layout.custom_tab_itam_layout, null);
                        TextView titleTv = inflate.findViewById(R.id.tv_title);
                        TextView countTv = inflate.findViewById(R.id.tv_desc);
                        titleTv.setText(tabs.get(i).getName());
                        countTv.setText(tabs.get(i).getSubTitle());
                        // Before any listener runs, the first tab is styled as selected, matching
                        // the pager's initial page 0.
                        if (i==0){
                            titleTv.setTypeface(null, Typeface.BOLD);
                            countTv.setBackgroundDrawable(selectedDrawable);
                            countTv.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                            titleTv.setTextSize(16);
                            titleTv.setTextColor(Color.parseColor(selTabsColor));
                        }else {
                            titleTv.setTypeface(null, Typeface.NORMAL);
                            countTv.setBackgroundResource(R.drawable.shape_tab_item_unselected);
                            countTv.setTextColor(activity.getResources().getColor(R.color.text_content));
                            titleTv.setTextSize(14);
                            titleTv.setTextColor(activity.getResources().getColor(R.color.text_title));
                        }
                        tab1.setCustomView(inflate);
                    }

                    subtitleTabs.addTab(tab1);
                }else {
                    // 标题不显示
                    TabLayout.Tab tab1 = tabLayout.newTab();
                    tabLayout.addTab(tab1);
                }
                tabTitles.add(tab.getName());
                // Each fragment gets its tab data and index.
                RecyclerViewWelfareFragment recyclerViewWelfareFragment = RecyclerViewWelfareFragment.newInstance(activity, tab,i);
                fragments.add(recyclerViewWelfareFragment);
            }

            // Subtitle mode uses VpAdapter, which has no page titles; plain mode uses VpAdapter1,
            // whose titles setupWithViewPager turns into tab labels.
            if(data.getIsSubtitle() == 1) {
                VpAdapter vpAdapter = new VpAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,fragments,tabTitles);
                viewPager.setAdapter(vpAdapter);
            }else {
                VpAdapter1 vpAdapter = new VpAdapter1(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,fragments,tabTitles);
                viewPager.setAdapter(vpAdapter);
            }


            // A limit equal to the tab count keeps every page attached once created, so swiping
            // does not recreate fragments.
            viewPager.setOffscreenPageLimit(tabs.size());


            currentFragment = fragments.get(0);

            // 连接标题栏和切换项
            if (data.getIsSubtitle()==0){
                // setupWithViewPager repopulates tabLayout from the adapter's titles and syncs
                // selection both ways.
                tabLayout.setupWithViewPager(viewPager);
            }else if (data.getIsSubtitle()==1){
                String finalSelTabsColor = selTabsColor;
                // This listener is added after the tabs, so the first tab's selected look comes
                // from the loop above. Changing the selection restyles both tabs and moves the
                // pager to the tab's index.
                subtitleTabListener = new TabLayout.OnTabSelectedListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        TextView titleTv = customView.findViewById(R.id.tv_title);
                        TextView countTv = customView.findViewById(R.id.tv_desc);
                        titleTv.setTextColor(Color.parseColor(finalSelTabsColor));
                        countTv.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                        titleTv.setTypeface(null, Typeface.BOLD);
                        countTv.setBackgroundResource(R.drawable.shape_tab_item_selected);
                        titleTv.setTextSize(16);
                        int index = tab.getPosition();
                        // When the pager is already on this index, no page-change event fires.
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Restores the unselected look that the loop applies to tabs other than
                        // the first.
                        View customView = tab.getCustomView();
                        TextView titleTv = customView.findViewById(R.id.tv_title);
                        TextView countTv = customView.findViewById(R.id.tv_desc);
                        titleTv.setTextColor(activity.getResources().getColor(R.color.text_title));
                        countTv.setTextColor(activity.getResources().getColor(R.color.text_content));
                        titleTv.setTypeface(null, Typeface.NORMAL);
                        countTv.setBackgroundResource(R.drawable.shape_tab_item_unselected);
                        titleTv.setTextSize(14);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                };
                subtitleTabs.addOnTabSelectedListener(subtitleTabListener);
            }

            //viewPager的监听事件
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {

                    // Calls the pager's resetHeight for the new position on every page change.
                    viewPager.resetHeight(position);

                    // 标题显示联动
                    if (data.getIsSubtitle()==1){
                        // Swiping selects the matching subtitle tab; if it is already selected,
                        // the empty onTabReselected runs and nothing loops back.
                        subtitleTabs.getTabAt(position).select();
                    }
                    currentFragment = fragments.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Added in both modes, so currentFragment is tracked either way.
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * The fragment whose child FragmentManager hosts the pages; setData dereferences it.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Subtitle-mode adapter; it stores titles but returns none.
     */
    public static class VpAdapter extends FragmentStatePagerAdapter{

        private List<Fragment> fragments;

        private List<String> titles;


        public VpAdapter(@NonNull FragmentManager fm, int behavior,List<Fragment> fragments,List<String> titles) {
            super(fm, behavior);
            this.fragments=fragments;
            this.titles=titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }


    }

    /**
     * Plain-mode adapter; unlike VpAdapter it returns page titles from the same-index list.
     */
    public static class VpAdapter1 extends FragmentStatePagerAdapter{

        private List<Fragment> fragments;

        private List<String> titles;


        public VpAdapter1(@NonNull FragmentManager fm, int behavior,List<Fragment> fragments,List<String> titles) {
            super(fm, behavior);
            this.fragments=fragments;
            this.titles=titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }


    }
}
