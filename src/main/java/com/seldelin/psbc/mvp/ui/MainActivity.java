/*
 * Hosts three tab fragments under a bottom navigation bar and switches between them by hiding and
 * showing inside one transaction, so each fragment keeps its state. A fragment comes from
 * FragmentCache and is added to home_frame_layout on its first selection; later selections only
 * show it. On re-creation, initData restores the fragment references and the selected tab from the
 * saved bundle before initView runs. initView then either reselects that tab or shows the home
 * tab. onSaveInstanceState writes the references back under the same keys. Back presses finish the
 * activity only when two come within two seconds.
 */
package com.seldelin.psbc.mvp.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.FragmentCache;
import com.seldelin.psbc.mvp.ui.fragment.test.TestFunctionFragment;
import com.seldelin.psbc.mvp.ui.fragment.test.TestMyFragment;
import com.seldelin.psbc.mvp.ui.fragment.test.TestWidgetFragment;
import com.seldelin.psbc.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    BottomNavigationView bottomNavigation;
    /**
     * Each of these three stays null until its tab is first selected or it is restored from saved
     * state; null tells the listener to add the fragment rather than show it.
     */
    private TestWidgetFragment widgetFragment;
    private TestFunctionFragment functionFragment;
    private TestMyFragment myFragment;
    //记录选中的页签
    private int selectedItemId;
    /**
     * Non-null only when the activity is re-created, and initView uses it to choose between
     * restoring the saved tab and showing the home tab.
     */
    private Bundle savedState;
    /**
     * Each handled selection hides every tab fragment that exists, then adds or shows the chosen
     * one in the same transaction, so only that one is visible after the commit.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        @SensorsDataInstrumented
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            hideFragments(ft);
            switch (menuItem.getItemId()) {
                case R.id.home_rg_home:
                    if (widgetFragment == null) {
                        // The cast relies on FragmentCache index 0 holding a TestWidgetFragment;
                        // indices 1 and 2 are used the same way for the other two tabs.
                        widgetFragment = (TestWidgetFragment) FragmentCache.getFragment(0);
                        ft.add(R.id.home_frame_layout, widgetFragment, TestMyFragment.class.getSimpleName());
                    } else {
                        ft.show(widgetFragment);
                    }
                    ft.commit();
                    // Recorded so onSaveInstanceState can store it and initView can reselect it
                    // after re-creation.
                    selectedItemId = menuItem.getItemId();
                    SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                    return true;

                case R.id.home_rg_function:
                    if (functionFragment == null) {
                        functionFragment = (TestFunctionFragment) FragmentCache.getFragment(1);
                        ft.add(R.id.home_frame_layout, functionFragment, TestMyFragment.class.getSimpleName());
                    } else {
                        ft.show(functionFragment);
                    }
                    ft.commit();
                    selectedItemId = menuItem.getItemId();
                    SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                    return true;

                case R.id.home_rg_my:
                    if (myFragment == null) {
                        myFragment = (TestMyFragment) FragmentCache.getFragment(2);
                        ft.add(R.id.home_frame_layout, myFragment, TestMyFragment.class.getSimpleName());
                    } else {
                        ft.show(myFragment);
                    }
                    ft.commit();
                    selectedItemId = menuItem.getItemId();
                    SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                    return true;

            }
            // An unknown item id returns false, so the bar does not mark that item as selected.
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
            return false;
        }
    };

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_navigation;
    }

    @Override
    public void initViews() {

    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        // Fragments that were never created are skipped, because a transaction can only hide a
        // fragment it knows.
        if (functionFragment != null) {
            ft.hide(functionFragment);
        }
        if (widgetFragment != null) {
            ft.hide(widgetFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

    /**
     * Set by the first back press and never cleared; after that, every press is measured against
     * lastBackPressTime.
     */
    private boolean exitPending;
    private long lastBackPressTime;

    /**
     * A first press at t=0 shows a toast. A second press at t=1500 ms is under 2000 ms, so the
     * cache is cleared and the activity finishes. A press at t=2500 ms instead restarts the window
     * and shows the toast again.
     */
    private void exitOnDoubleBack() {
        if (exitPending) {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                FragmentCache.clear();
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(this.getString(R.string.twice_click_exit));
            }
        } else {
            exitPending = true;
            lastBackPressTime = System.currentTimeMillis();

            ToastUtils.show(this.getString(R.string.twice_click_exit));
        }
    }

    /**
     * Uses the state restored by initData, so it must run after that restore.
     */
    private void initView() {
        (bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation))
                .setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigation.setItemIconTintList(null);
        // 0 is the getInt default, meaning no tab was saved. setSelectedItemId goes through the
        // listener, which hides the restored fragments and shows the saved one, so the home setup
        // below is skipped.
        if (savedState != null && selectedItemId != 0) {
            bottomNavigation.setSelectedItemId(selectedItemId);
            return;
        }
        // Checking the item directly does not call the listener, so the home fragment is added or
        // shown by hand here.
        bottomNavigation.getMenu().findItem(R.id.home_rg_home).setChecked(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (widgetFragment == null) {
            widgetFragment = (TestWidgetFragment) FragmentCache.getFragment(0);
            ft.add(R.id.home_frame_layout, widgetFragment, TestWidgetFragment.class.getSimpleName());
        } else {
            ft.show(widgetFragment);
        }
        ft.commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment references must be restored before initView, because its null checks and
        // those in the listener decide whether to add a fragment or only show it.
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
            selectedItemId = savedInstanceState.getInt("selectedItemId");
            widgetFragment = (TestWidgetFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, TestWidgetFragment.class.getSimpleName());
            myFragment = (TestMyFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, TestMyFragment.class.getSimpleName());
            functionFragment = (TestFunctionFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, TestFunctionFragment.class.getSimpleName());
        }

        initView();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never pops anything; only exitOnDoubleBack can finish the
        // activity.
        exitOnDoubleBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys are the fragment class names, matching the getFragment lookups in initData; null
        // fragments are not written.
        if (widgetFragment != null) {
            getSupportFragmentManager().putFragment(outState, TestWidgetFragment.class.getSimpleName(), widgetFragment);
        }
        if (functionFragment != null) {
            getSupportFragmentManager().putFragment(outState, TestFunctionFragment.class.getSimpleName(), functionFragment);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, TestMyFragment.class.getSimpleName(), myFragment);
        }
        outState.putInt("selectedItemId", selectedItemId);
        super.onSaveInstanceState(outState);
    }
}
