/*
 * Shows a static screen from the activity_about_plat layout with no view setup or data loading,
 * and createPresenter returns null, so the screen has no presenter of its own.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;

public class PlatDescActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_plat;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
