/*
 * Runs a settings screen for the payment password, password-free payment, bank account opening,
 * activation and unbinding, cache clearing and logout. initData wires the click handlers, shows or
 * hides entries from flags read through SpUtils, attaches the login and unbind presenters, and
 * subscribes to RxBus Validate, ModifyLoginPwd and GoNext events on the main thread.
 * PayPasswordPresenter hands back a Condition through showCondition; the cached condition gates
 * each pay-password action, which shows a set-password dialog while getPayPasswordEmpty() is 0.
 * Turning password-free payment on goes through ValidatePayPwdActivity, and a Validate event
 * arriving later sends setPaySwitch with the value remembered in paySwitchState. onResume reloads
 * the condition and, once the unbind web page has been opened, refreshes the bank status.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.AppConstants;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.UnBindBankInfo;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserBankStatus;
import com.seldelin.psbc.mvp.bean.Validate;
import com.seldelin.psbc.mvp.bean.event.GoNext;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.ModifyLoginPwd;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.contract.UnbindBankContract;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.UnbindBankInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.setting.LogoutActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.util.CacheUtil;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import contract.LoginView;

/**
 * 安全中心
 */
public class SafeCenterActivity extends BaseActivity implements PayPasswordContract.View, LoginContract.View, UnbindBankContract.View, LoginView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_set_pay_pwd)
    TextView tvSetPayPwd;
    @BindView(R.id.ll_set_pay_pwd)
    LinearLayout llSetPayPwd;
    @BindView(R.id.tv_modify_pay_password)
    TextView tvModifyPayPassword;
    @BindView(R.id.tv_forget_pay_pwd)
    TextView tvForgetPayPwd;
    @BindView(R.id.ll_operate_pay_pwd)
    LinearLayout llOperatePayPwd;
    @BindView(R.id.st_pay)
    Switch stPay;
    @BindView(R.id.st_rec)
    Switch stRec;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_clear_cache)
    TextView tvClear;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.btn_no_pass)
    Button btnNoPass;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_activate)
    TextView tvActivate;
    @Inject
    PayPasswordPresenter presenter;
    @Inject
    LoginPresenter loginPresenter;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_bank_pay)
    TextView tvBankPay;

    @BindView(R.id.tv_unbind_bank)
    TextView tvUnbindBank;
    @BindView(R.id.view_unbind_line)
    View unBindLine;

    /**
     * Built here rather than injected: initData attaches it to this view and onDestroy releases
     * it, and its results arrive through showUnbindResult.
     */
    UnbindBankInfoPresenter unbindBankInfoPresenter;

    /**
     * Holds whichever of the logout or clear-cache dialogs was built last; each handler overwrites
     * it.
     */
    private AlertDialog dialog;
    /**
     * Last Condition delivered to showCondition; while it is still null the pay-password gates let
     * every action through to its next screen.
     */
    Condition condition;
    /**
     * Only the set-password prompt from showSetPayPwdDialog; each call replaces it.
     */
    private AlertDialog payPwdDialog;

    /**
     * Target page of the unbind entry, taken from showUnbindResult; while it is empty, a tap on
     * the entry does nothing.
     */
    private String bankUrl;
    /**
     * Set when the unbind page opens and never cleared here, so from then on each onResume also
     * reloads the bank status.
     */
    private boolean webOpened;

    /**
     * The switch value being requested, "0" or "1", set in onPaySwitchChanged; onValidateResult
     * sends it with the password and onPasswordCleared copies it onto stPay.
     */
    String paySwitchState;

    /**
     * Hands the injected PayPasswordPresenter to the base class, so it is null if injection has
     * not yet run.
     */
    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_center;
    }


    /**
     * A null info leaves the entry's label and bankUrl as they were, so the entry keeps doing
     * nothing on tap.
     */
    @Override
    public void showUnbindResult(UnBindBankInfo info) {
        if (info != null) {
            tvUnbindBank.setText(info.getName());
            bankUrl = info.getUrl();
        }
    }


    /**
     * Fills presenter and loginPresenter; initData and onResume call methods on both, so this
     * injection must come first.
     */
    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // the layout is the live safe centre's too, which hides this screen's entries
        findViewById(R.id.ll_old_safe_center).setVisibility(View.VISIBLE);
        // The login presenter is started and then attached to this view, and is only used for the
        // logout request in showLogoutDialog.
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
        tvSetPayPwd.setOnClickListener(this::openSetPayPwd);//设置支付密码
        tvBankPay.setOnClickListener(this::openBankPayWeb);//银行卡快捷支付
        tvModifyPayPassword.setOnClickListener(this::onModifyPayPwdClick);//修改支付密码
        tvForgetPayPwd.setOnClickListener(this::onForgetPayPwdClick);//忘记支付密码
        rlLogout.setOnClickListener(this::onLogoutClick);
        tvOpen.setOnClickListener(this::onOpenAccountClick);//开户操作
        tvActivate.setOnClickListener(this::onActivateClick);//激活操作

        tvUnbindBank.setOnClickListener(this::onUnbindBankClick);//解绑入口
        tvClear.setOnClickListener(this::onClearCacheClick);//清除缓存
        /**
         * 此处需要判断是否已经绑定快捷银行卡。如果已经绑定则显示“银行快捷支付”入口，如果没有则隐藏该入口
         */
        if (SpUtils.getInstance().getInt("quickStatus") == 1) {
            findViewById(R.id.view_3).setVisibility(View.VISIBLE);
            tvBankPay.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_3).setVisibility(View.GONE);
            tvBankPay.setVisibility(View.GONE);
        }

        // The receive switch only shows a toast on each change; no state is stored and no request
        // is sent.
        stRec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showToast("已开启");
                } else {
                    ToastUtil.showToast("已关闭");
                }
            }
        });

        tvUserInfo.setOnClickListener(this::onUserInfoClick);
        tvIdentify.setOnClickListener(this::openIdentifyInput);
        btnNoPass.setOnClickListener(this::onNoPassClick);
        btnLogout.setOnClickListener(this::showLogoutDialog);//退出登录
        // Created and attached only after all click handlers are set; the open-account branch
        // below calls it, so it must exist by then.
        unbindBankInfoPresenter = new UnbindBankInfoPresenter();
        unbindBankInfoPresenter.attachView(this);

        // Each handler touches views or starts activities, hence observeOn main thread; the three
        // disposables are kept in compositeDisposable with the screen's other subscriptions.
        Disposable subscribe = RxBus.getInstance().toObservable(Validate.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onValidateResult);
        Disposable subscribe1 = RxBus.getInstance().toObservable(ModifyLoginPwd.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onModifyLoginPwd);
        Disposable subscribe2 = RxBus.getInstance().toObservable(GoNext.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGoNext);
        compositeDisposable.add(subscribe);
        compositeDisposable.add(subscribe1);
        compositeDisposable.add(subscribe2);


        // An account that is not open shows the open entry and its divider and hides unbind; an
        // open one does the reverse and requests the unbind label and URL. loadBankStatus repeats
        // this split with fresh data.
        if (!SpUtils.getInstance().getBoolean("isOpen")) {
            tvOpen.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            tvUnbindBank.setVisibility(View.GONE);
            unBindLine.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            tvUnbindBank.setVisibility(View.VISIBLE);
            unBindLine.setVisibility(View.VISIBLE);
            unbindBankInfoPresenter.loadUnbindBankInfo();//加载解绑入口
        }

        // Only a stored flag of exactly 0 hides the activate entry; any other value, negative
        // included, shows it and leaves the choice to onActivateClick.
        if (SpUtils.getInstance().getInt("isActiveFlag") == 0) {
            tvActivate.setVisibility(View.GONE);
        } else {
            tvActivate.setVisibility(View.VISIBLE);
        }

        // Only signed users are added to the App's activity list and load the condition here, yet
        // onDestroy removes this activity in every case.
        if (SpUtils.getInstance().getBoolean("sign_bank")) {//查看是否已经签约
            ((App) getApplication()).addActivity(this);
            presenter.loadCondition();
        }

    }

    /**
     * 跳转设置支付密码页面
     */
    private void openSetPayPwd(View view) {
        UiUtils.startActivity(this, SetPayPwdActivity.class);
    }

    /**
     * 打开银行快捷支付
     */
    private void openBankPayWeb(View view) {
        UiUtils.startActivityWithUrl(this, WebActivity.class, AppConstants.fastPayUrl);
    }

    /**
     * 实名认证
     */
    private void openIdentifyInput(View view) {
        // Once the verify flag is true, the tap does nothing.
        if (!SpUtils.getInstance().getBoolean("verify")) {
            UiUtils.startActivity(this, IdentifyInputActivity.class);
        }

    }

    /**
     * 设置免密支付
     */
    private void onNoPassClick(View view) {
        // Shares one path with the GoNext code 116 handler, so both obey the same empty-password
        // gate.
        onPaySwitchChanged();
        TCAgent.onEvent(this, "我的-设置-设置免密支付");
    }


    private void showLogoutDialog(View view) {
        // On confirm: send the logout request, blank the stored session id and phone, wipe WebView
        // data, post LogouOut on RxBus, then close; cancel only dismisses.
        dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认退出登录？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginPresenter.netLoginOut(1);
                SpUtils.getInstance().putString("userSID", "");
                SpUtils.getInstance().putString("phone", "");
                clearWebData();
                RxBus.getInstance().post(new LogouOut());
                finish();
                TCAgent.onEvent(SafeCenterActivity.this, "我的-设置-退出");
            }
        }).setNegativeButton("取消", null).create();
        dialog.show();
    }

    /**
     * Only a passing validation sends the request, pairing the paySwitchState chosen before
     * validation with the password carried in the event; a failed one changes nothing.
     */
    private void onValidateResult(Validate validate) throws Exception {
        if (validate.validate) {
            presenter.setPaySwitch(paySwitchState, validate.pwd);
        }
    }

    /**
     * A login password change drops the stored session id and closes this screen.
     */
    private void onModifyLoginPwd(ModifyLoginPwd modifyLoginPwd) throws Exception {
        SpUtils.getInstance().putString("userSID", "");
        finish();
    }

    /**
     * Routes by goNext.from and ignores any code outside 113 to 116; 113 opens SetPayPwdActivity
     * directly, skipping the empty-password gate the other three pass through.
     */
    private void onGoNext(GoNext goNext) throws Exception {
        int from = goNext.from;
        switch (from) {
            case 113://设置支付密码
                UiUtils.startActivity(this, SetPayPwdActivity.class);
                break;
            case 114://修改支付密码
                openValidatePayPwd();
                break;
            case 115://忘记支付密码
                openVerifyCodePayPwd();
                break;
            case 116://免密支付开关
                onPaySwitchChanged();
                break;

        }
    }

    private void onModifyPayPwdClick(View view) {
        openValidatePayPwd();
        TCAgent.onEvent(this, "我的-设置-修改支付密码");

    }

    private void onForgetPayPwdClick(View view) {
        openVerifyCodePayPwd();
        TCAgent.onEvent(this, "我的-设置-忘记支付密码");
    }

    /**
     * A signed-out user is sent to log in instead of to LogoutActivity.
     */
    private void onLogoutClick(View view) {
        if (!LoginUtils.isLogin()) {
            UiUtils.startActivity(this, LoginActivity.class);
        } else {
            UiUtils.startActivity(this, LogoutActivity.class);
        }
    }

    /**
     * whereFrom tells AccountUploadIDPicActivity which flow started it; onActivateClick opens the
     * same screen with 34005.
     */
    private void onOpenAccountClick(View view) {//开户
        Intent intent = new Intent(this, AccountUploadIDPicActivity.class);
        intent.putExtra("whereFrom", 34004);
        startActivity(intent);
    }

    /**
     * Checks run in order: not open toasts and stops, already active toasts and stops, then
     * isActiveFlag -3 opens the upload screen, -1 or -2 only toasts, and any other value does
     * nothing.
     */
    private void onActivateClick(View view) {//激活银行账户
        if (!SpUtils.getInstance().getBoolean("isOpen")) {
            ToastUtil.showToast("用户未开户");
            return;
        }
        if (SpUtils.getInstance().getBoolean("isActive")) {
            ToastUtil.showToast("银行账户已激活");
            return;
        }
        if (SpUtils.getInstance().getInt("isActiveFlag") == -3) {
            Intent intent = new Intent(this, AccountUploadIDPicActivity.class);
            intent.putExtra("whereFrom", 34005);
            startActivity(intent);
        } else if (SpUtils.getInstance().getInt("isActiveFlag") == -1 || SpUtils.getInstance().getInt("isActiveFlag") == -2) {
            ToastUtil.showToast("银行二类户无需在线激活");
        }
    }

    /**
     * webOpened is set before launching so that the return to this screen triggers loadBankStatus.
     */
    private void onUnbindBankClick(View view) {
        if (StringUtils.isNotEmpty(bankUrl)) {
            webOpened = true;
            UiUtils.startActivityWithUrl(this, WebActivity.class, bankUrl);
        }

    }

    /**
     * A size of exactly "0K" skips the dialog and reports the cache as cleared; an exception while
     * reading the size is only printed and no dialog appears.
     */
    private void onClearCacheClick(View view) {
        try {
            String cacheSize = CacheUtil.getCacheSize(getApplicationContext());
            if (cacheSize.equals("0K")) {
                ToastUtil.showToast("已清除缓存");
                return;
            }
            // Confirming wipes the app cache through CacheUtil and then the WebView data; the size
            // in the message is the one read before the dialog opened.
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认清除缓存(" + cacheSize + ")？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtil.clearAll(getApplicationContext());
                    clearWebData();
                    TCAgent.onEvent(SafeCenterActivity.this, "我的-设置-清除缓存");
                }
            }).setNegativeButton("取消", null).create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUserInfoClick(View view) {
        UiUtils.startActivity(this, UserInfoActivity.class);
    }

    /**
     * 打开验证码验证界面
     */
    private void openVerifyCodePayPwd() {
        // Same gate as openValidatePayPwd and onPaySwitchChanged: only a loaded condition with
        // getPayPasswordEmpty() 0 blocks the action and prompts instead.
        if (condition != null && condition.getPayPasswordEmpty() == 0) {
            showSetPayPwdDialog();
            return;
        }
        startActivity(new Intent(this, ValidateVerifyCodePayPwdActivity.class));
    }

    /**
     * 打开支付密码校验页面
     */
    private void openValidatePayPwd() {
        if (condition != null && condition.getPayPasswordEmpty() == 0) {
            showSetPayPwdDialog();
            return;
        }
        // whereFrom 100 marks this as the change-password flow; onPaySwitchChanged opens the same
        // activity with 90.
        Intent intent = new Intent(this, ValidatePayPwdActivity.class);
        intent.putExtra("whereFrom", 100);
        startActivity(intent);
    }

    /**
     * 切换免密支付
     */
    public void onPaySwitchChanged() {
        // Acts on the switch's current state, not a new one. Checked turns it off at once with an
        // empty password; unchecked first validates. Example: stPay unchecked sets paySwitchState
        // "1" and opens ValidatePayPwdActivity with whereFrom 90, and a later passing Validate
        // event sends setPaySwitch("1", pwd).
        if (condition != null && condition.getPayPasswordEmpty() == 0) {
            showSetPayPwdDialog();
            return;
        }
        if (stPay.isChecked()) {//关闭免密支付操作
            paySwitchState = "0";
            presenter.setPaySwitch("0", "");
        } else {//开启免密支付操作，先校验支付密码
            paySwitchState = "1";
            Intent intent = new Intent(this, ValidatePayPwdActivity.class);
            intent.putExtra("whereFrom", 90);
            startActivity(intent);

        }
    }

    /**
     * 清除 WebView 的 Cookie、存储和数据库
     */
    private void clearWebData() {
        // Creating the CookieSyncManager first keeps the getInstance().sync() call in the
        // older-API branch from throwing.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 21 and above, session cookies and then all cookies are removed and flush writes
        // the change to storage.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
            }
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Web Storage is cleared as well, and the two WebView database files are deleted by name
        // from the app's databases.
        WebStorage.getInstance().deleteAllData();
        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webviewCache.db");
    }


    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void showPasswordError() {

    }

    /**
     * Applies the requested value to stPay; any other value leaves the switch as it is.
     */
    @Override
    public void onPasswordCleared() {
        if (paySwitchState.equals("1")) {
            stPay.setChecked(true);
        } else if (paySwitchState.equals("0")) {
            stPay.setChecked(false);
        }
    }

    @Override
    public void showMerchantUser(MerchantUser merchantUser) {
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailed() {
    }


    @Override
    public void showCompanyList(List<User.CompanyListBean> companyListBeans) {
    }

    /**
     * An empty password first unchecks and disables the switch, but a paySwitch of 0 or 1 then
     * re-enables it and sets its state; any other paySwitch keeps it disabled. Example:
     * payPasswordEmpty 0 with paySwitch 0 ends unchecked and enabled.
     */
    @Override
    public void showCondition(Condition condition) {
        this.condition = condition;
        if (condition.getPayPasswordEmpty() == 0) {
            stPay.setChecked(false);
            stPay.setEnabled(false);
        }
        if (condition.getPaySwitch() == 1) {
            stPay.setChecked(true);
            stPay.setEnabled(true);
        } else if (condition.getPaySwitch() == 0) {
            stPay.setChecked(false);
            stPay.setEnabled(true);
        }
    }

    @Override
    public void showLoginError(String msg) {
    }

    @Override
    public void dismissPasswordDialog() {
    }

    @Override
    public void onLogout() {
    }

    /** Both views (pay password, login) name a showLoading(); this screen's is its own. */
    @Override
    public void showLoading() {
        // Shows the base class's loading state with an empty message.
        showLoading("");
    }

    @Override
    protected void onDestroy() {
        // removeActivity runs even when initData never added this activity, which only happens for
        // signed users.
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
        // Pairs with attachView in initData.
        unbindBankInfoPresenter.onDestroy();

    }

    @Override
    protected void onResume() {
        // Every return reloads the condition, so stPay is reset through showCondition after any
        // change made on other screens.
        super.onResume();
        if (presenter != null) {
            presenter.loadCondition();
        }

        if (webOpened) {
            loadBankStatus();
        }

        Log.e("XMM", "onResume() " + condition);
    }

    /**
     * Sends an empty parameter map as a JSON body built with request code 104, unwraps the reply
     * with ResultFilter and delivers it on the main thread. A reply overwrites isOpen, isActive
     * and isActiveFlag in SpUtils and redoes the open/unbind visibility split; a failure is only
     * logged and leaves flags and views unchanged.
     */
    private void loadBankStatus() {
        HashMap<String, String> map = new HashMap<>();
        String requestBody = JsonUtils.buildRequestJson(104, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        compositeDisposable.add(RetrofitManager.getInstance().getApiService().fetchUserBankStatus(
                body
        ).map(new ResultFilter<>()).compose(TransformUtils.ioToMainThread()).subscribe(new Consumer<UserBankStatus>() {
            @Override
            public void accept(UserBankStatus userBankStatus) throws Exception {
                SpUtils.getInstance().putBoolean("isOpen", userBankStatus.isOpenBank());//是否开户
                SpUtils.getInstance().putBoolean("isActive", userBankStatus.isActiveBank());//是否激活
                SpUtils.getInstance().putInt("isActiveFlag", userBankStatus.getIsActive());//激活状态
                if (userBankStatus.isOpenBank()) {
                    tvOpen.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    tvUnbindBank.setVisibility(View.VISIBLE);
                    unBindLine.setVisibility(View.VISIBLE);
                } else {
                    tvOpen.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    tvUnbindBank.setVisibility(View.GONE);
                    unBindLine.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("XMM", "loadBankStatus() failed", throwable);
            }
        }));
    }

    /**
     * Back and outside touches cannot dismiss it; "立即设置" opens SetPayPwdActivity and "稍后" only
     * closes the prompt.
     */
    public void showSetPayPwdDialog() {//显示设置支付密码
        payPwdDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您尚未设置支付密码，请先设置").setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UiUtils.startActivity(SafeCenterActivity.this, SetPayPwdActivity.class);
            }
        }).setNegativeButton("稍后", null).create();
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.setCancelable(false);
        payPwdDialog.show();
    }
}
