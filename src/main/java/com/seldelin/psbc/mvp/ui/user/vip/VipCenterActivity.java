/*
 * Shows either a member-center page or a join page inside fl_content, choosing between them by
 * UserDataUtils.isVip() each time init runs. The join page is removed when an OpenVIp event
 * arrives on RxBus. It is also removed when a result under request code 10011 reports payResult 1
 * and fresh user info is delivered, after which init runs again and adds the page that now matches
 * the membership state. A payResult of 0 shows an error instead.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.VipSuccessAlertFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;

import contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import api.AccountInfoApi;

import statusbar.StatusBarUtils;

public class VipCenterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    private BelcomeVipFragment belcomeVipFragment;
    private VipCenterFragment vipCenterFragment;

    /**
     * Returns no presenter; this screen builds its own UserInfoPresenter only after a successful
     * payment result.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        // fitStatusBar is posted to the view's queue, so it runs after the current initialisation
        // pass rather than immediately.
        titleBarView.post(new Runnable() {
            @Override
            public void run() {
                titleBarView.fitStatusBar();
            }
        });
        init();
        // Events are observed on the main thread because removeVipFragment commits fragment
        // transactions; the subscription is then added to accentColor.
        Disposable s1 = RxBus.getInstance().observeType(OpenVIp.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::removeVipFragment);
        accentColor.add(s1);
    }

    /**
     * Removes only the join page and adds nothing in its place; the isAdded check skips the commit
     * when the page was never created or is already gone.
     */
    private void removeVipFragment(OpenVIp openVIp) throws Exception {
        if (belcomeVipFragment != null && belcomeVipFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(belcomeVipFragment).commit();
        }
    }

    /**
     * Each call adds a new fragment without removing what fl_content already holds, which is why
     * showUserInfo removes the join page before calling it again.
     */
    private void init() {

        if (UserDataUtils.isVip()) {
            vipCenterFragment = new VipCenterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, vipCenterFragment).commit();
            titleBarView.setTitleText("会员中心");
        } else {
            belcomeVipFragment = new BelcomeVipFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, belcomeVipFragment).commit();
            titleBarView.setTitleText("成为会员");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            // -1 means no result: it stays when data is null or lacks payResult, and then neither
            // branch below runs.
            int payResult = -1;
            if (data != null) {
                payResult = data.getIntExtra("payResult", -1);
            }
            if (payResult == 1) {
                new VipSuccessAlertFragment().showDialog(getSupportFragmentManager(), VipSuccessAlertFragment.class.getSimpleName());
                // A separate presenter is built here on the shared ApiClient service; its
                // showUserInfo callback is what triggers the page swap.
                UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
                userInfoPresenter.netUserInfo();
                userInfoPresenter.attachView(new UserInfoView() {
                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void showLoading(String title) {

                    }

                    @Override
                    public void showError(String errorMsg) {

                    }

                    @Override
                    public void showUserInfo(User userInfo) {
                        // The join page is removed first so that the page init now adds does not
                        // stack on top of it.
                        if (belcomeVipFragment != null && belcomeVipFragment.isAdded()) {
                            getSupportFragmentManager().beginTransaction().remove(belcomeVipFragment).commit();
                        }
                        init();
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
            } else if (payResult == 0) {
                showError("支付失败");
            }
        }
    }

    /**
     * Only forwards to the superclass; the new intent is neither stored nor read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
