/*
 * Shows one message. initData takes the message id and title from the launching intent, puts the
 * title on screen at once and asks the presenter for the message. The message body later arrives
 * in showReadMessage, which fills the content text. The back button finishes the screen.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ReadOneBean;
import com.seldelin.psbc.mvp.contract.MerchantMsgReadContract;
import com.seldelin.psbc.mvp.presenter.MerchantMsgReadPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.StatusBarUtil;

import javax.inject.Inject;

public class MerchantMsgReadActivity extends BaseActivity implements MerchantMsgReadContract.View{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Inject
    MerchantMsgReadPresenter presenter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setLightStatusBar(this,true);
        // Both extras are set by the message list. If one is absent, getStringExtra returns null,
        // so the title shows empty and a null id is passed on as is.
        String id = getIntent().getStringExtra("id");
        tvTitle.setText(getIntent().getStringExtra("title"));
        presenter.readMessage(id);
    }

    @OnClick({R.id.title_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_read;
    }

    @Override
    public void showReadMessage(ReadOneBean readOneBean) {
        tvContent.setText(readOneBean.getContent());
    }
}
