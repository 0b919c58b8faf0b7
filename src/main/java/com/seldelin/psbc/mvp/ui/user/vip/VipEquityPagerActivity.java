/*
 * Fetches a list of equity pages from the vip_equity_url address and builds one custom tab and one
 * VipEquityViewFragment per page, shown in a ViewPager with a "current/total" counter in tvNum.
 * The index extra chooses the page to open on. The two listeners keep the tabs, the pager and the
 * counter in step: selecting a tab moves the pager and restyles the tabs, and a page change
 * selects the matching tab. A failed request is passed to an empty onError, so the screen stays
 * without tabs.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.EquityPageBean;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.VipEquityViewFragment;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callback.ResultCallback;

import rx.CallbackObserver;
import rx.RxSchedulers;

import statusbar.StatusBarUtils;

public class VipEquityPagerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    List<EquityPageBean> equityPages = null;

    int[] iconRes = new int[]{
            R.mipmap.icon_equity_item,
            R.mipmap.icon_equity_shop,
            R.mipmap.icon_equity_san,
            R.mipmap.icon_equity_lift,
            R.mipmap.icon_equity_health,
            R.mipmap.icon_equity_way,
            R.mipmap.icon_equity_customer,
    };

    List<Fragment> fragments;
    private List<String> titles;
    /**
     * Zero-based page to open first, read from the index extra in initData.
     */
    int selectedIndex = 0;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_equity_pager;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0, the first page, when the extra is absent.
        selectedIndex = getIntent().getIntExtra("index", 0);
        StatusBarUtils.setTransparent(this);
        // Posted so that fitStatusBar runs after this setup pass and after the status bar has been
        // made transparent.
        titleBarView.post(() -> refreshTitleBar());
        // Created before the request so onSuccess can fill them; each loop pass appends one title
        // and one fragment, which keeps both lists index-aligned with the tabs.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        ApiClient.getInstance().getApiService().getEquityPages(getString(R.string.vip_equity_url)).compose(RxSchedulers.ioToMain()).subscribe(new CallbackObserver<>(new ResultCallback<List<EquityPageBean>>() {
            @Override
            public void beforeRequest(Disposable d) {

            }

            @Override
            public void onSuccess(List<EquityPageBean> result) {
                // A provisional counter, for example "1/5" for five pages, which is replaced below
                // once selectedIndex has been applied.
                tvNum.setText("1/" + result.size());
                for (int i = 0; i < result.size(); i++) {
                    EquityPageBean equityPageBean = result.get(i);
                    TabLayout.Tab tab = tabLayout.newTab();
                    View tabView = LayoutInflater.from(VipEquityPagerActivity.this).inflate(R.layout.tab_equity_itam_layout, null);
                    ImageView logoView = tabView.findViewById(R.id.iv_logo);
                    TextView descView = tabView.findViewById(R.id.tv_desc);
                    Glide.with(VipEquityPagerActivity.this).load(equityPageBean.getIcon()).into(logoView);
                    String title = equityPageBean.getTitle();
                    // Splits the title after its fourth character, so "ABCDEFG" shows as "ABCD"
                    // over "EFG". Titles shorter than four characters are shown whole.
                    String desc = title.length() >= 4 ? title.substring(0, 4) + "\n" + title.substring(4, title.length()) : title;
                    descView.setText(desc);
                    // Only the tab whose index equals selectedIndex starts in the selected style,
                    // so the opening page is highlighted before any selection event fires.
                    updateTabStyle(tabView, i == selectedIndex);
                    tab.setCustomView(tabView);
                    tabLayout.addTab(tab);
                    titles.add(equityPageBean.getTitle());
                    fragments.add(VipEquityViewFragment.newInstance(equityPageBean));
                }
                // The adapter is built only after the loop, so it receives the complete fragment
                // and title lists.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
                viewPager.setAdapter(adapter);
                // selectedIndex is applied only when it names an existing tab. With 5 tabs and
                // index 2, the pager opens on the third page and the counter reads "3/5"; with
                // index 7 it stays on the first page and reads "1/5". An empty result gives "1/0".
                if (tabLayout.getTabCount() > selectedIndex) {
                    viewPager.setCurrentItem(selectedIndex);
                    tabLayout.setScrollPosition(selectedIndex, 0f, true);
                    tabLayout.getTabAt(selectedIndex).select();
                    tvNum.setText((selectedIndex + 1) + "/" + tabLayout.getTabCount());
                } else {
                    tvNum.setText("1/" + tabLayout.getTabCount());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }));
        // Registered on the tab layout itself, so it also covers tabs that onSuccess adds
        // afterwards.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                updateTabStyle(view, true);
                viewPager.setCurrentItem(position);
                // The counter is one-based: position 0 shows "1/n".
                tvNum.setText((position + 1) + "/" + tabLayout.getTabCount());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);//此行代码为神策自动埋点
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the dimmed style, so only the newly selected tab remains highlighted.
                View view = tab.getCustomView();
                updateTabStyle(view, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncing is skipped while the tab layout is not shown. Otherwise the matching tab
                // is selected, which fires onTabSelected to restyle it; requireNonNull throws if
                // no tab exists at that position.
                if (tabLayout.isShown()) {
                    Objects.requireNonNull(tabLayout.getTabAt(position)).select();
                    tvNum.setText((position + 1) + "/" + tabLayout.getTabCount());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshTitleBar() {
        titleBarView.fitStatusBar();
    }

    /**
     * A selected tab gets 14sp white text, a fully opaque logo and 48dp logo sides; an unselected
     * one gets 12sp text in white_alpha_60, half opacity and 42dp. The new sizes are written into
     * the logo's existing layout params before invalidate is called.
     */
    private void updateTabStyle(View view, boolean isSelected) {
        // The view must come from tab_equity_itam_layout, since only that layout supplies iv_logo
        // and tv_desc.
        ImageView logoView = view.findViewById(R.id.iv_logo);
        TextView descView = view.findViewById(R.id.tv_desc);
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        if (isSelected) {
            descView.setTextSize(14);
            descView.setTextColor(getResources().getColor(R.color.colorWhite));
            logoView.setAlpha(1f);
            params.width = UiUtils.dp2px(48);
            params.height = UiUtils.dp2px(48);
        } else {
            descView.setTextSize(12);
            descView.setTextColor(getResources().getColor(R.color.white_alpha_60));
            logoView.setAlpha(0.5f);
            params.width = UiUtils.dp2px(42);
            params.height = UiUtils.dp2px(42);
        }
        logoView.invalidate();
    }

}
