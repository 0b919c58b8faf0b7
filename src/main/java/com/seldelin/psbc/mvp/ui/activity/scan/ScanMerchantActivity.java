/*
 * Shows the merchant result layout with no presenter and no data setup.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;

public class ScanMerchantActivity extends BaseActivity {

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // No presenter is used, so nothing is wired to a contract.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_result;
    }

    /**
     * Left empty: the layout alone makes up the screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
