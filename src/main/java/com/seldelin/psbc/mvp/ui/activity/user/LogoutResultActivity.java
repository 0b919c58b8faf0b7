/*
 * Shows the outcome screen and offers a button that asks App to clear card data. The whereFrom
 * extra picks the text: 72 replaces the title, message and status with the card-data-cleared
 * wording, and any other value keeps the layout's own text. The activity registers with App during
 * setup and unregisters on destroy.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.TitleBarView;

public class LogoutResultActivity extends BaseActivity {

    int whereFrom;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_result;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // No presenter; the button calls App directly.
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getIntExtra returns 0 when the extra is absent, which keeps the layout's default text.
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        if(whereFrom == 72) {
            titleBar.setTitleText("已销银行卡数据清除");
            tvPay.setText("您的银行卡数据已清除，可重新进行开户");
            tvContent.setText("清除成功");
        }
        btnNext.setOnClickListener(this::onClearCardClicked);
        ((App)getApplication()).register(this);
    }

    private void onClearCardClicked(View v) {
        ((App)getApplication()).clearCardData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App)getApplication()).unregister(this);
    }
}
