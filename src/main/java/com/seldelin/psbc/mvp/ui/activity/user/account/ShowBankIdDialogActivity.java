/*
 * Shows the user's bank card number and face-check state on a small screen that closes when
 * agree_view is clicked. onCreate builds and attaches a UserInfoPresenter, then requests user info
 * and bank card info. The text views are filled through showBankCard and showBindBankCard.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import javax.inject.Inject;

import api.AccountInfoApi;
import app.di.ApiClient;
import contract.UserInfoView;

public class ShowBankIdDialogActivity extends Activity implements UserInfoView {
    @BindView(R.id.tv_bank_id)
    TextView tv_bank_id;
    @BindView(R.id.tv_face_state)
    TextView tvFaceState;
    @Override
    public void showBankCard(BankCardBean bankCardBean) {
        tv_bank_id.setText(bankCardBean.bankCardNo);
    }

    @Override
    public void showBindBankCard(BankCardBean bankCardBean) {
        // Only 1, 0 and 2 set a label; any other value leaves the current text unchanged.
        int faceSignStatus = bankCardBean.faceSignStatus;
        if (faceSignStatus == 1) {
            tvFaceState.setText("已面核");
        } else if (faceSignStatus == 0) {
            tvFaceState.setText("未面核");
        } else if (faceSignStatus == 2) {
            tvFaceState.setText("未知");
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Inject
    UserInfoPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activty_showbankid);
        ButterKnife.bind(this);
        // Assigned here directly, because ShowBankIdDialogActivity_MembersInjector sets no fields.
        presenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        // The view is attached before the two requests, so their callbacks have a view to update.
        presenter.attachView(this);
        presenter.netUserInfo();
        presenter.loadBankCardInfo();
    }

    @OnClick(R.id.agree_view)
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.agree_view:
                finish();
                break;
        }
    }
}
