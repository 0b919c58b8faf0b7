/*
 * Activity for the "adjust payment method" screen. It reads an order and a page index from the
 * launching Intent, sets the title bar, and places a SelectNewConfirmPayFragmentV1 built from them
 * into the content layout. It has no presenter of its own.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.TitleBarView;

public class SelectPayActivity extends BaseActivity {

    private RelativeLayout contentLayout;

    private SelectNewConfirmPayFragmentV1 confirmFragment = null;
    NewOrderInfo orderInfo;

    private int pageIndex;

    private TitleBarView titleBar;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hexin_pay;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        contentLayout = findViewById(R.id.content_layout);
        titleBar = findViewById(R.id.title_bar);
        // orderInfo is null when the extra is missing, and pageIndex falls back to 0.
        orderInfo = (NewOrderInfo) getIntent().getSerializableExtra("orderInfo");
        pageIndex = getIntent().getIntExtra("index", 0);
        titleBar.setTitleText("调整付款方式");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // These enter and exit animations apply to the fragments swapped by this replace.
        fragmentTransaction.setCustomAnimations(
                R.anim.translate_right_in,
                R.anim.translate_left_out
        );
        confirmFragment = SelectNewConfirmPayFragmentV1.newInstance(orderInfo, pageIndex);

        fragmentTransaction.replace(R.id.content_layout, confirmFragment);

        // The commit still proceeds after state has been saved, but this transaction may be lost
        // if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        contentLayout.setVisibility(View.VISIBLE);
    }
}
