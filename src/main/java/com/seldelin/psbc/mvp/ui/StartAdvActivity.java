/*
 * Shows a full-screen launch ad passed in under "data", with a skip label counting down from 5.
 * When the count runs out or the label is tapped, it opens TabActivity and finishes. Tapping the
 * image turns the ad into a HomeItemDat and hands it to JumpRouter. That item is kept so a later
 * LoginIn event on the RxBus can repeat the jump and then open TabActivity. Without ad data the
 * screen goes straight to TabActivity.
 */
package com.seldelin.psbc.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.RxSchedulers;

public class StartAdvActivity extends BaseActivity {
    @BindView(R.id.image_main)
    ImageView imageView;
    @BindView(R.id.text_jump)
    TextView jumpView;
    /**
     * The countdown subscription is held apart from the bus subscription so that the skip label,
     * the last tick and onDestroy can stop it.
     */
    private Disposable disposable;
    /**
     * Set only by a tap on the ad image; while it is null, LoginIn events are ignored.
     */
    HomeItemDat homeItem;
    private Adv adv;

    private final int requestCode = 101;

    /**
     * Ticks run from 0 to skipSeconds - 1.
     */
    private final int skipSeconds = 5;

    /**
     * 登录成功
     *
     * @param loginIn 事件
     */
    private void onLoginSuccess(LoginIn loginIn) throws Exception {
        if (homeItem != null) {
            JumpRouter.handleJump(this, homeItem);
            gotoMain();
        }
    }

    /**
     * 倒计时
     */
    private void onCountdownTick(Long aLong) throws Exception {
        // interval emits 0, 1, 2 and so on once a second. Ticks 0 to 3 show 4, 3, 2 and 1, and
        // tick 4 ends the countdown about five seconds after it starts.
        if (aLong == skipSeconds - 1) {
            disposable.dispose();
            gotoMain();
        } else {
            jumpView.setText("跳过 " + (skipSeconds - 1 - aLong));
        }
    }

    /**
     * 跳转到首页
     */
    private void gotoMain() {
        UiUtils.startActivityAndFinish(this, TabActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 101, whatever its result code, goes on to TabActivity.
        if (requestCode == this.requestCode) {
            gotoMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_adv;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // Without ad data the ad screen is skipped entirely.
        if (serializable == null) {
            gotoMain();
            return;
        }
        adv = (Adv) serializable;
        /**
         * 跳过事件
         */
        this.jumpView.setText("跳过 " + 5);
        jumpView.setOnClickListener(this::onSkipClick);
        imageView.setOnClickListener(this::onAdvClick);
        Glide.with(this)
                .load(adv.getImg())
                .into(imageView);
        /**
         * 登录成功事件
         */
        Disposable disposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLoginSuccess
                );
        accentColor.add(disposable);

        // The first tick comes one second after subscribing, on the schedulers chosen by
        // RxSchedulers.
        this.disposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        this::onCountdownTick
                );
        accentColor.add(this.disposable);
    }

    private void onSkipClick(View view) {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        gotoMain();
    }

    private void onAdvClick(View view) {
        // urlType -1 marks an ad with no target, so taps on it are ignored.
        if (adv.getUrlType() == -1) {
            return;
        }
        homeItem = new HomeItemDat();
        homeItem.setHrefUrl(adv.getUrl());
        homeItem.setJumpType(String.valueOf(adv.getUrlType()));
        homeItem.setWhiteIds(adv.getWhiteIds());
        homeItem.setBlackIds(adv.getBlackIds());
        if (adv.getMerchantBanner() != null) {
            homeItem.setMerchantBanner(adv.getMerchantBanner());
        }
        // For urlType 3 the url holds JSON for a ShopSet rather than a link.
        if (adv.getUrlType() == 3) {
            HomeItemDat.ShopSet shopSet = GsonUtils.fromJson(adv.getUrl(), HomeItemDat.ShopSet.class);
            homeItem.setShopSet(shopSet);
        }
        JumpRouter.handleJump(this, homeItem);
        // This path finishes without opening TabActivity, and the countdown is disposed in
        // onDestroy.
        finish();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
