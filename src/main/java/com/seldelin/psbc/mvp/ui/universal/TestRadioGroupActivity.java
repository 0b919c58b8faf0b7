/*
 * Shows a StrongRadioGroup and a count TextView from activity_test_radio_group, and in initData
 * registers a checked-change listener on the group. No presenter is created.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.StrongRadioGroup;

public class TestRadioGroupActivity extends BaseActivity {


    /**
     * Bound to the view with id mg, even though the field is named mainTab.
     */
    @BindView(R.id.mg)
    StrongRadioGroup mainTab;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_radio_group;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mainTab.setOnCheckedChangeListener((radioGroup, i) -> {

        });
    }

}
