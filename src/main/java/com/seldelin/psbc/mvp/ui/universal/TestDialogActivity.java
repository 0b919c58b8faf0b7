/*
 * Declares a screen with no presenter whose layout supplies five buttons, bound by ButterKnife to
 * btn1 through btn5. Both initViews and initData are empty, so this class sets no listener on the
 * buttons.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;

/**
 * Test screen with five dialog buttons. It has no presenter.
 */
public class TestDialogActivity extends BaseActivity {

    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_dialog;
    }

    /**
     * Nothing is wired to the five bound buttons here, so the fields are only filled by binding
     * and never read in this class.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
