/*
 * Runs the launch screen: it checks for a newer app version, optionally routes through an update
 * screen and a privacy consent screen, and then opens TabActivity. initData starts the ad
 * presenter, asks VersionPresenter for version info after a 500 ms delay, and listens on RxBus for
 * Update events sent back by UpdateActivity. Version results arrive in showVersionInfo or
 * onNoNewVersion, the update decision in handleUpdateEvent, and consent in onActivityResult under
 * request code 500.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.bean.event.Update;
import com.seldelin.psbc.mvp.contract.AdvContract;
import com.seldelin.psbc.mvp.contract.VersionContract;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.HomePrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import contract.AdView;
import contract.UpdateView;

public class SplashActivity extends BaseActivity implements VersionContract.View, AdvContract.View, UpdateView, AdView {
    /**
     * Set only when showVersionInfo finds a newer version, the branch that opens UpdateActivity;
     * handleUpdateEvent reads it when an Update(0) event comes back.
     */
    private Version version;
    @Inject
    VersionPresenter versionPresenter;
    @Inject
    AdvPresenter advPresenter;


    /**
     * Update(1) follows handing the APK to the installer, so the splash finishes; Update(0)
     * follows cancel or a download error, after which getAsmanda() == 1 finishes this activity and
     * any other value continues to the privacy check. Other update values are ignored.
     */
    private void handleUpdateEvent(Update update) throws Exception {
        if (update.update == 1) {
            finish();
        } else if (update.update == 0) {
            if (version.getAsmanda() == 1) {
                finish();
            } else {
                checkPrivacyThenEnter();
            }
        }
    }

    /**
     * Shows the privacy dialog if the user has not accepted the privacy agreement yet,
     * otherwise goes to the main screen.
     */
    private void checkPrivacyThenEnter() {
        // Request code 500 is the one onActivityResult matches for the consent screen's answer.
        if (!HomePrivacyToastActivity.isPrivacyAccepted()) {
            Log.e("?????","ok");
            Intent intent = new Intent(this, HomePrivacyToastActivity.class);
            startActivityForResult(intent, 500);
        } else {
            enterMain();
        }
    }

    /**
     * Reached only once consent is stored or just granted with result 1000, so initOtherSDK never
     * runs before consent on this path.
     */
    private void enterMain() {
        // 用户已同意隐私协议，通知 App
        ((App) getApplication()).initOtherSDK();
        UiUtils.startActivityAndFinish(this, TabActivity.class);
    }

    /**
     * The Long is the timer tick and is ignored; with no observeOn on the timer, this runs on
     * RxJava's computation scheduler.
     */
    private void loadVersion(Long aLong) throws Exception {
        versionPresenter.requestVersion();
    }

    @Override
    public void showVersionInfo(Version version) {
        if (version == null) {
            checkPrivacyThenEnter();
            return;
        }
        // Example: server code 12 against installed 11 opens UpdateActivity; 11 against 11 goes
        // straight to the privacy check.
        if (version.getVersionCode() > MiscUtils.getAppVersionCode(getApplicationContext())) {
            this.version = version;
            Intent intent = new Intent(this, UpdateActivity.class);
            // UpdateActivity reads the Version back under this same key with getSerializableExtra.
            intent.putExtra("version", version);
            startActivity(intent);
        } else {
            checkPrivacyThenEnter();
        }
    }

    @Override
    public void onNoNewVersion() {
        checkPrivacyThenEnter();
    }

    @Override
    public Presenter createPresenter() {
        return versionPresenter;
    }

    @Override
    public void initViews() {
        // Fills versionPresenter and advPresenter; initData dereferences both, so it must not run
        // before this.
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTransparentStatusBar();
        // The ad presenter is not the one returned by createPresenter, so its lifecycle is driven
        // by hand: onCreate and attachView here, onDestroy in onDestroy.
        advPresenter.onCreate();
        advPresenter.attachView(this);
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(this::loadVersion);
        // observeOn moves Update events onto the main thread so handleUpdateEvent may finish and
        // start activities; the subscription is kept in compositeDisposable.
        Disposable disposable = RxBus.getInstance().toObservable(Update.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUpdateEvent);
        compositeDisposable.add(disposable);
        TCAgent.trackEvent(this, "APP-启动");
    }

    @Override
    public void showAdv(Adv adv) {
        // An ad counts only with a non-empty image URL; a null ad or blank image goes straight to
        // TabActivity.
        if (adv != null && !TextUtils.isEmpty(adv.getImg())) {
            Intent intent = new Intent(this, StartAdvActivity.class);
            intent.putExtra("intent_key", adv);
            startActivity(intent);
            finish();
        } else {
            UiUtils.startActivityAndFinish(this, TabActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the consent screen, 1000 continues into enterMain, 2000 finishes, and any other
        // result code leaves this activity as it is.
        if (requestCode == 500) {
            if (resultCode == 1000) {
                enterMain();
            } else if (resultCode == 2000) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        versionPresenter.onDestroy();
        advPresenter.onDestroy();
    }

    @Override
    public void onAdvComplete() {
        UiUtils.startActivityAndFinish(this, TabActivity.class);
    }
}
