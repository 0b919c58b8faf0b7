/*
 * Shows the user's wallet: a balance header above a pager that holds one bill list, with a
 * recharge shortcut and a title-bar link to the full bill pages. On each resume the balance is
 * first drawn from the locally cached user and then refreshed through the injected presenter,
 * whose showBill callback overwrites both balance labels. The two labels sit in alternate headers,
 * and AppBarStateChangeListener swaps which header is visible as the app bar fully expands or
 * collapses.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.BalanceContract;
import com.seldelin.psbc.mvp.presenter.BalancePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MyBillPagerActivity;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WalletAcitivity extends BaseActivity implements BalanceContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_wallet)
    LinearLayout rlWallet;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_balance1)
    TextView tvBalance1;

    @Inject
    BalancePresenter userInfoPresenter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }


    @Override
    public void showBill(Bill data) {
        // Amounts arrive in hundredths, e.g. 1234 / 100.0f = 12.34 before MiscUtils.n formats it.
        // Both labels get the same value because only one header shows at a time.
        tvBalance.setText(MiscUtils.n(data.getAmount()/100.0f));
        tvBalance1.setText(MiscUtils.n(data.getAmount()/100.0f));
    }



    /**
     * List-backed pager adapter. Fragments and titles are appended in pairs, so index i in both
     * lists describes the same page.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Adds a single bill fragment with an empty title, so the tab strip shows one blank tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(BillFragment.newInstance(0), "");
        viewPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.startActivity(WalletAcitivity.this, MyBillPagerActivity.class);
            }
        });
        // The tabs are linked before the adapter is set. TabLayout listens for the pager's adapter
        // change, so the tab still appears once setupViewPager runs.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);

        if (viewpager != null) {
            setupViewPager(viewpager);
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The off-screen limit equals the page count, one here, so no page is destroyed when
            // it scrolls out of view.
            viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount());
        }

        // Expanded shows rl_wallet and hides ll_wallet, and collapsed does the reverse. IDLE
        // changes nothing, so the last settled header stays visible while scrolling.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    llWallet.setVisibility(View.GONE);
                    rlWallet.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    llWallet.setVisibility(View.VISIBLE);
                    rlWallet.setVisibility(View.GONE);
                }

            }
        });
    }

    public enum State {
        EXPANDED,//展开
        COLLAPSED,//折叠
        IDLE//中间状态
    }

    /**
     * Maps raw offsets to three states and calls onStateChanged only on a change of state, not on
     * every scroll step. Offset 0 is expanded. An absolute offset that reaches getTotalScrollRange
     * is collapsed, e.g. range 300 with offset -300. Anything in between is IDLE.
     */
    abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts as IDLE, so a first callback at offset 0 reports EXPANDED.
         */
        private State state = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                state = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    @OnClick({R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cached user gives an immediate balance, and loadBalance fetches a fresh one that
        // arrives through showBill. With no cached user, neither the labels nor the request are
        // touched.
        User u = AppUtils.getUser();

        if (u != null) {
            tvBalance.setText(MiscUtils.n(u.getAmount()/100.0f));
            userInfoPresenter.loadBalance("");
            tvBalance1.setText(MiscUtils.n(u.getAmount()/100.0f));
        }
    }
}
