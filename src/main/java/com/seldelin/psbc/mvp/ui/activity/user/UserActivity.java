/*
 * Shows the signed-in user's avatar, nickname and balance, with links to the wallet, user info,
 * settings and about screens. Every redraw reads the user cached by AppUtils.getUser. initData
 * draws it once at start, and each onResume asks UserInfoPresenter for fresh data. The presenter's
 * showUserInfo callback then redraws from that same cache, not from the user it is given. Each of
 * the four linked views opens one screen through UiUtils.startActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.UserInfoView;

public class UserActivity extends BaseActivity implements UserInfoView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_head_img)
    ShapeImageView ivHeadImg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.iv_identity)
    ImageView ivIdentity;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    @Inject
    UserInfoPresenter userInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public void initViews() {
        // Fills userInfoPresenter, which createPresenter returns and onResume calls, so this has
        // to run before either of them.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshUserInfo();
        // Listeners are attached after the first draw, and each target screen opens without
        // extras.
        rlWallet.setOnClickListener(this::onWalletClick);
        llUserInfo.setOnClickListener(this::onUserInfoClick);
        tvSetting.setOnClickListener(this::onSettingClick);
        tvAbout.setOnClickListener(this::onAboutClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the user again each time the screen comes to the front; the answer arrives in
        // showUserInfo.
        userInfoPresenter.netUserInfo();
    }

    private void onWalletClick(View v) {
        UiUtils.startActivity(this, WalletAcitivity.class);
    }

    private void onUserInfoClick(View v) {
        UiUtils.startActivity(this, UserInfoActivity.class);
    }

    private void onSettingClick(View v) {
        UiUtils.startActivity(this, SafeCenterActivity.class);
    }

    private void onAboutClick(View v) {
        UiUtils.startActivity(this, AbutUsActivity.class);
    }

    @Override
    public void showUserInfo(User user) {
        // The argument goes unused; the view is redrawn from AppUtils.getUser instead.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        User user = AppUtils.getUser();
        // With no cached user nothing is drawn, and the views keep whatever they showed before.
        if (user != null) {

            // An empty or null avatar URL skips the load and leaves the previous image in place. A
            // failed load falls back to icon_head_pic.
            if (!TextUtils.isEmpty(user.getHead_portrait())) {
                Glide.with(this).load(user.getHead_portrait())
                        .placeholder(R.mipmap.icon_head_pic)
                        .error(R.mipmap.icon_head_pic)
                        .into(ivHeadImg);
            }
            tvPhone.setText(user.getNickName());
            // The amount is in fen and shows in yuan with two decimals. For example, 1250 shows as
            // "12.50元".
            tvBalance.setText(MiscUtils.formatMoney(user.getAmount() / 100f) + "元");
        }
    }
}
