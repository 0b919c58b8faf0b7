/*
 * Shows the fragment_test_system_widget layout with no presenter, no data loading and no view
 * setup.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment;

import android.view.View;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;

public class TestPagerFragment extends BaseFragment {
    public static TestPagerFragment newInstance() {
        return new TestPagerFragment();
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is used, so BaseFragment receives null here.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_system_widget;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
    }


}
