/*
 * Shows the activity_scan layout and nothing more: initViews and initData are empty,
 * createPresenter returns null, and only getLayoutId supplies a value.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;

public class ScanZxingActivity extends BaseActivity {

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
