/*
 * Hosts the main screen: four bottom tabs, each backed by a fragment from FragmentFactory (indices
 * 0 to 3) that lives in the container R.id.fl and is created only on first use. A tab switch hides
 * every known fragment and then adds or shows one in a single transaction. A separate pay button
 * checks login and three stored flags, then asks PayPasswordPresenter for the pay conditions, and
 * showCondition picks the password or code screen. RxBus events of types CellUiBean and GoNext
 * start the scan or pay flow from elsewhere. Back presses walk the travel tab's web history first,
 * then need a second press within two seconds to exit.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.CellUiBean;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.event.GoNext;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.mvp.ui.fragment.FragmentFactory;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsFragment;
import com.seldelin.psbc.mvp.ui.fragment.TravelFragment;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.util.scanqrcode.OnScanResultListener;
import com.seldelin.psbc.util.scanqrcode.QrCodeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TabActivity extends BaseActivity implements View.OnClickListener, PayPasswordContract.View {

    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.iv_travel)
    ImageView ivTravel;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.ll_main)
    LinearLayout layoutMain;
    @BindView(R.id.ll_my)
    LinearLayout layoutMy;
    @BindView(R.id.ll_news)
    LinearLayout layoutNews;
    @BindView(R.id.ll_travel)
    LinearLayout layoutTravel;
    @BindView(R.id.ll_qrcode)
    View llQrcode;

    @Inject
    PayPasswordPresenter payPasswordPresenter;

    /**
     * The fragment fields stay null until a tab is first opened or a fragment is found by tag
     * after a restore; hideAllFragments and onClick both rely on that null check.
     */
    private FragmentManager fragmentManager;
    private NewsFragment newsFragment;
    private TravelFragment travelFragment;
    private MyFragment myFragment;
    private NewHomeFragment homeFragment;
    /**
     * Time of the back press that showed the exit toast, compared against the next press.
     */
    private long lastBackPressTime;
    private boolean backPressedOnce;

    /**
     * Requested together before every scan.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String[] permissionLabels = {"-- 相机", "-- 存储"};
    /**
     * View id of the last opened tab, or R.id.ll_qrcode after a pay check; it starts at 0, so the
     * first tap on home does not count as a repeat.
     */
    private int currentTabId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    /**
     * Overridden with an empty body, so this screen runs no pre-create step.
     */
    @Override
    protected void onPreCreate(final Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        // Must run before initData so payPasswordPresenter is set before any click or event uses
        // it.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();

        // After a restore the FragmentManager has already recreated the fragments; finding them by
        // the same simple-name tags used when adding keeps them from being added a second time.
        if (null != savedInstanceState) {
            homeFragment = (NewHomeFragment) fragmentManager.findFragmentByTag(NewHomeFragment.class.getSimpleName());
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(MyFragment.class.getSimpleName());
            newsFragment = (NewsFragment) fragmentManager.findFragmentByTag(NewsFragment.class.getSimpleName());
            travelFragment = (TravelFragment) fragmentManager.findFragmentByTag(TravelFragment.class.getSimpleName());
        }
        // The home fragment exists after this step whether or not a restore happened.
        if (null == homeFragment) {
            homeFragment = (NewHomeFragment) FragmentFactory.getFragment(0);
            fragmentManager.beginTransaction().add(R.id.fl, homeFragment, NewHomeFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        layoutMain.setOnClickListener(this);
        layoutMy.setOnClickListener(this);
        layoutTravel.setOnClickListener(this);
        layoutNews.setOnClickListener(this);
        // the layout is the live TabActivity's too, whose fixed bar shows only when the server gives no tabs
        findViewById(R.id.rl_bm).setVisibility(View.VISIBLE);
        layoutTravel.setVisibility(View.VISIBLE);
        layoutNews.setVisibility(View.VISIBLE);
        llQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login; otherwise all three flags must be true
                // before the pay check runs.
                if (!LoginUtils.isLoggedIn()) {
                    UiUtils.startActivity(TabActivity.this, LoginActivity.class);
                } else {
                    TCAgent.trackEvent(TabActivity.this, "Tab-付款");
                    if (SpUtils.getInstance().getBoolean("isOpen") && SpUtils.getInstance().getBoolean("isActive") && SpUtils.getInstance().getBoolean("sign_bank")) {
                        showLoading("");
                        payPasswordPresenter.checkPayCondition();
                        // Marking the pay button as current means a following tap on home or news
                        // is not treated as a repeat tap.
                        currentTabId = R.id.ll_qrcode;
                    } else {
                        // The source 121 matches the GoNext case that runs the pay check directly.
                        UiUtils.startActivityWithSource(TabActivity.this, AccountUploadIDPicActivity.class, 121);

                    }
                }
            }
        });
        TCAgent.trackEvent(this, "APP-首页");
        // Both streams are delivered on the main thread and kept in compositeDisposable, which
        // onDestroy clears.
        Disposable disposable1 = RxBus.getInstance().toObservable(CellUiBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe((cell) -> onCellClick(cell));
        Disposable disposable2 = RxBus.getInstance().toObservable(GoNext.class).observeOn(AndroidSchedulers.mainThread()).subscribe((go) -> onGoNextEvent(go));

        compositeDisposable.add(disposable2);
        compositeDisposable.add(disposable1);
    }

    /**
     * Codes: 120 replays the pay button with its login and flag checks, 119 starts a scan, 121
     * runs the pay check without those checks and without showing loading first; any other value
     * is ignored.
     */
    private void onGoNextEvent(GoNext go) throws Exception {
        switch (go.from) {
            case 120:
                llQrcode.performClick();
                break;
            case 119:
                startQrScan(this);
                break;
            case 121:
                payPasswordPresenter.checkPayCondition();
                currentTabId = R.id.ll_qrcode;
                break;

        }
    }

    private void onCellClick(CellUiBean ui) throws Exception {
        // "1" starts a scan and "2" acts like the pay button; any other url does nothing.
        if (ui.url.equals("1")) {
            startQrScan(this);
        } else if (ui.url.equals("2")) {
            llQrcode.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Hiding every fragment and then showing or adding one, all in one commit, leaves exactly
        // the chosen tab visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (v.getId()) {
            case R.id.ll_main:
                setHomeTabSelected();
                if (null == homeFragment) {
                    homeFragment = (NewHomeFragment) FragmentFactory.getFragment(0);
                    fragmentTransaction.add(R.id.fl, homeFragment, NewHomeFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(homeFragment);
                    // Only a second tap on an already current home tab calls onEmptyHook.
                    if (currentTabId == R.id.ll_main) {
                        homeFragment.onEmptyHook();
                    }

                }
                TCAgent.trackEvent(TabActivity.this, "Tab-首页");
                currentTabId = R.id.ll_main;
                break;
            case R.id.ll_my:
                setMyTabSelected();
                if (null == myFragment) {
                    myFragment = (MyFragment) FragmentFactory.getFragment(1);
                    fragmentTransaction.add(R.id.fl, myFragment, MyFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(myFragment);

                }
                TCAgent.trackEvent(TabActivity.this, "Tab-我的");
                currentTabId = R.id.ll_my;
                break;
            case R.id.ll_travel:
                setTravelTabSelected();
                if (null == travelFragment) {
                    travelFragment = (TravelFragment) FragmentFactory.getFragment(2);
                    fragmentTransaction.add(R.id.fl, travelFragment, TravelFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(travelFragment);
                }
                TCAgent.trackEvent(TabActivity.this, "Tab-商旅");
                currentTabId = R.id.ll_travel;
                break;
            case R.id.ll_news:
                setNewsTabSelected();
                if (null == newsFragment) {
                    newsFragment = (NewsFragment) FragmentFactory.getFragment(3);
                    fragmentTransaction.add(R.id.fl, newsFragment, NewsFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(newsFragment);
                }
                // Example: tapping news while news is current calls initView(null) on it; the
                // first tap only creates and adds it.
                if (currentTabId == R.id.ll_news) {
                    newsFragment.initView(null);
                }

                TCAgent.trackEvent(TabActivity.this, "Tab-企业圈");
                currentTabId = R.id.ll_news;
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * If the permissions are denied, even for good, the callbacks do nothing and no scan starts.
     */
    private void startQrScan(Context context) {
        PermissionUtil.getInstance().request(this, permissions, new PermissionResultAdapter() {
            @Override
            public void onPermissionDenied(String... permissions) {

            }

            @Override
            public void onPermissionGranted() {
                super.onPermissionGranted();
                QrCodeUtil mQrCodeUtil = new QrCodeUtil();
                mQrCodeUtil.startScan(TabActivity.this, new OnScanResultListener() {
                    @Override
                    public void onScanResult(String result) {
                        // Only text that starts with the app_api_base_url string is opened; the
                        // page gets the scanned text with "?userId=" plus the user id and "&url=1"
                        // appended.
                        if (result.startsWith(context.getString(R.string.app_api_base_url))) {
                            String url = result + "?userId=" + AppUtils.getUserId() + "&url=" + 1;
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", url);
                            // The whereFrom value 344 is passed to WebActivity as is.
                            intent.putExtra("whereFrom", 344);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast("无法识别");
                        }
                    }
                });


            }

            @Override
            public void onPermissionDeniedForever(String... permissions) {

            }

            @Override
            public void onRationaleShow(String... permissions) {
                super.onRationaleShow(permissions);
            }
        });
    }


    //点击回退
    @Override
    public void onBackPressed() {

        // While the travel tab is visible, back steps through its web history and only falls
        // through to the exit check when it has none.
        if (null != travelFragment && travelFragment.isVisible()) {
            if (travelFragment.webView.canGoBack())
                travelFragment.webView.goBack();
            else {
                handleBackExit();
            }

        } else {
            handleBackExit();
        }

    }

    /**
     * Example: the first press shows the toast; a second one within 2000 ms clears the
     * FragmentFactory cache and finishes; a second one after 2000 ms only restarts the timer and
     * shows the toast again. backPressedOnce is never reset.
     */
    private void handleBackExit() {
        if (backPressedOnce) {
            // 如果2秒内再次点击回退键，退出应用
            if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000L) {
                FragmentFactory.clearFragments();
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToast(getString(R.string.twice_click_exit));
            }
        } else {
            backPressedOnce = true;
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(getString(R.string.twice_click_exit));

        }
    }

    /**
     * Only fragments that already exist are hidden, so tabs never opened are skipped.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != myFragment) {
            fragmentTransaction.hide(myFragment);
        }
        if (null != newsFragment) {
            fragmentTransaction.hide(newsFragment);
        }
        if (null != travelFragment) {
            fragmentTransaction.hide(travelFragment);
        }
    }

    /**
     * Each tab method gives one tab its pressed icon and highlight colour and resets the other
     * three to normal icons and gray, so a new tab needs a line in all four.
     */
    private void setHomeTabSelected() {
        ivMain.setImageResource(R.mipmap.ic_home_press);
        tvMain.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
        ivMy.setImageResource(R.mipmap.ic_my_normal);
        tvMy.setTextColor(getResources().getColor(R.color.colorGray2));
        ivTravel.setImageResource(R.mipmap.ic_shanglv_normal);
        tvTravel.setTextColor(getResources().getColor(R.color.colorGray2));
        ivNews.setImageResource(R.mipmap.ic_news_normal);
        tvNews.setTextColor(getResources().getColor(R.color.colorGray2));
    }

    private void setMyTabSelected() {
        ivMain.setImageResource(R.mipmap.ic_home_normal);
        tvMain.setTextColor(getResources().getColor(R.color.colorGray2));
        ivMy.setImageResource(R.mipmap.ic_my_press);
        tvMy.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
        ivTravel.setImageResource(R.mipmap.ic_shanglv_normal);
        tvTravel.setTextColor(getResources().getColor(R.color.colorGray2));
        ivNews.setImageResource(R.mipmap.ic_news_normal);
        tvNews.setTextColor(getResources().getColor(R.color.colorGray2));
    }

    private void setTravelTabSelected() {
        ivMain.setImageResource(R.mipmap.ic_home_normal);
        tvMain.setTextColor(getResources().getColor(R.color.colorGray2));
        ivMy.setImageResource(R.mipmap.ic_my_normal);
        tvMy.setTextColor(getResources().getColor(R.color.colorGray2));
        ivTravel.setImageResource(R.mipmap.ic_shanglv_press);
        tvTravel.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
        ivNews.setImageResource(R.mipmap.ic_news_normal);
        tvNews.setTextColor(getResources().getColor(R.color.colorGray2));
    }

    private void setNewsTabSelected() {
        ivMain.setImageResource(R.mipmap.ic_home_normal);
        tvMain.setTextColor(getResources().getColor(R.color.colorGray2));

        ivMy.setImageResource(R.mipmap.ic_my_normal);
        tvMy.setTextColor(getResources().getColor(R.color.colorGray2));

        ivTravel.setImageResource(R.mipmap.ic_shanglv_normal);
        tvTravel.setTextColor(getResources().getColor(R.color.colorGray2));
        ivNews.setImageResource(R.mipmap.ic_news_press);
        tvNews.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Only logs the backHome extra, defaulting to 0; nothing else is done with the new intent.
        Log.e("flagggggg", intent.getIntExtra("backHome", 0) + "");
    }

    @Override
    public void showCondition(Condition condition) {
        // Loading shown by the pay button is closed here.
        hideLoading();
        int payPasswordEmpty = condition.getPayPasswordEmpty();
        int paySwitch = condition.getPaySwitch();
        // Example: payPasswordEmpty 0 opens SetPayPwdActivity with whereFrom 341 whatever
        // paySwitch is; otherwise paySwitch 1 opens the code screen, 0 opens
        // ValidatePayPwdActivity with whereFrom 80, and any other value opens nothing.
        if (payPasswordEmpty == 0) {
            Intent intent = new Intent(this, SetPayPwdActivity.class);
            intent.putExtra("whereFrom", 341);
            startActivity(intent);
            return;
        }

        if (paySwitch == 1) {
            UiUtils.startActivity(this, CreateCodeAcitivity.class);
        } else if (paySwitch == 0) {
            Intent intent = new Intent(this, ValidatePayPwdActivity.class);
            intent.putExtra("whereFrom", 80);
            startActivity(intent);
        }
    }

    /**
     * This screen needs no reaction to the remaining password callbacks, so their bodies are
     * empty.
     */
    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void dismissPasswordDialog() {

    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return payPasswordPresenter;
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base teardown runs, so no event reaches the
        // activity after that.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
