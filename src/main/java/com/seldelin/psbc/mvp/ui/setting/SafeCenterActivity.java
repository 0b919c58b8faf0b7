/*
 * A settings screen whose rows are relabelled and shown or hidden by a server-supplied
 * "personalSetting" decoration model. initViews injects the two presenters, and initData then
 * attaches both, requests the model and wires every click handler. When the model arrives,
 * onDecorationLoaded hands it to applySettings, which matches each entry's value key to one row
 * and applies it through bindSettingItem. The "contactUs" entry also supplies the phone number the
 * dial handler uses, and the "about" entry is kept to pass to the about screen. Confirming logout
 * clears local user state and posts a LogouOut event; this activity's own subscription to that
 * event then finishes it.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.PersonSetting;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.SelectCompanyDialog;
import com.seldelin.psbc.mvp.ui.user.CommonSettingActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.CustomerServiceManager;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.qiyukf.unicorn.api.Unicorn;

import contract.DecorationView;
import contract.LoginView;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import tracking.SensorsTracker;

public class SafeCenterActivity extends BaseActivity implements LoginView, DecorationView {

    @Inject
    LoginPresenter loginPresenter;
    @Inject
    DecorationPresenter decorationPresenter;

    /**
     * Set by applySettings from the "about" entry; it stays null until the decoration loads, so
     * tapping About earlier passes a null extra.
     */
    PersonSetting.Config.SettingValueDSO aboutSetting;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_pay_setting)
    LinearLayout llPaySetting;
    @BindView(R.id.ll_pwd_manager)
    LinearLayout llPwdManager;
    @BindView(R.id.tv_change_company)
    TextView tvCompany;
    @BindView(R.id.tv_privacy_manager)
    TextView tvPrivacyManager;
    @BindView(R.id.tv_userprivacy_list)
    TextView tvUserPrivacyList;
    @BindView(R.id.ll_privacy_list)
    LinearLayout layoutPrivacyList;
    @BindView(R.id.ll_privacy_third)
    LinearLayout layoutPrivacyThird;
    @BindView(R.id.ll_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedBack;
    @BindView(R.id.tv_thirdprivacy_list)
    TextView tvThirdPrivacy;
    @BindView(R.id.tv_logout_user)
    TextView btnLogout;
    @BindView(R.id.tv_logout_state)
    TextView tvLogoutState;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_common_)
    TextView tvCommon_;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_bank_setting)
    LinearLayout llBankSetting;
    /**
     * Filled from the "contactUs" entry's phone; the dial handler substitutes its own default when
     * this is null or empty.
     */
    String servicePhone;
    @BindView(R.id.tv_pay_setting)
    TextView tvPaySetting;
    @BindView(R.id.ll_privacy_manage)
    LinearLayout layoutPrivacy;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_kf)
    LinearLayout llKf;
    @BindView(R.id.rl_contact_us)
    RelativeLayout layoutContactUs;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    @BindView(R.id.ll_logout_user)
    LinearLayout layoutLogoutUser;
    @BindView(R.id.ll_about)
    LinearLayout layoutAbout;
    /**
     * Rebuilt on every tap of the logout button; only the latest dialog is referenced.
     */
    private AlertDialog logoutDialog;




    @Nullable
    @Override
    public Presenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_center;
    }

    @Override
    public void initViews() {
        // This must run before initData, which dereferences both injected presenters.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CustomerServiceManager.getInstance();
        loginPresenter.onCreate();
        // Attaching routes presenter callbacks (onLoginExpired, showMessage, onDecorationLoaded
        // and so on) back to this activity.
        loginPresenter.attachView(this);
        decorationPresenter.attachView(this);
        // The reply arrives asynchronously in onDecorationLoaded; until then the rows keep their
        // layout defaults.
        decorationPresenter.netGetDecorationModel("personalSetting");


        //支付设置
        llPaySetting.setOnClickListener(view -> {
            // Logged-out users are sent to login instead, and the return keeps both screens from
            // opening.
            if(!LoginStateUtils.isLoggedIn()){
                UiUtils.startActivity(this,LoginActivity.class);
                return;
            }
            UiUtils.startActivity(this, PaySettingActivity.class);
        });
        llBankSetting.setOnClickListener(view -> UiUtils.startActivity(this, BankSettingListActivity.class));

        llPwdManager.setOnClickListener(view -> {
        });
        tvTel.setOnClickListener(v -> {
            // The default is written back into the field, so later taps reuse it unless
            // applySettings replaces it.
            if (StringUtils.isNullOrEmpty(servicePhone)) {
                servicePhone = "4000-000000";
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + servicePhone);
            intent.setData(data);
            startActivity(intent);
        });

        tvPrivacyManager.setOnClickListener(v -> UiUtils.startActivity(this, PrivacyManagerActivity.class));

        tvUserPrivacyList.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // WebActivity reads the page address from the "url" extra in the bundle.
            bundle.putString("url", "https://cdn.example/html/20240621/de426d7129a3604c18413568e5103f06.html");
            UiUtils.startActivityWithBundle(this, WebActivity.class,bundle);
        });
        tvThirdPrivacy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://cdn.example/html/20240621/9b890680a67cdf36cc771f257fc9abeb.html ");
            UiUtils.startActivityWithBundle(this, WebActivity.class,bundle);
        } );


        tvCompany.setOnClickListener(v -> {
            // The dialog receives the full company list plus the current id, so it can mark the
            // current choice.
            SelectCompanyDialog.newInstance(UserDataUtils.getCompanyList(), UserDataUtils.getCompanyId())
                    .show(getSupportFragmentManager(), "SelectCompanyDialog");
        });

        layoutFeedback.setOnClickListener(v -> {
            // The feedback page is the H5 SaaS base address with "/feedback" appended, so the base
            // must not end in a slash to avoid a double one.
            String url = UserDataUtils.getSaasUrl().getH5Saas();
            UiUtils.startWebActivity(SafeCenterActivity.this, WebActivity.class,
                    url+"/feedback");
        });

        tvCommon_.setOnClickListener(v -> {
            UiUtils.startActivity(SafeCenterActivity.this, CommonSettingActivity.class);
        });

        btnLogout.setOnClickListener(v -> {
            logoutDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确认退出登录？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The server logout request is only started here; the local cleanup below
                        // runs at once and does not wait for its result.
                        loginPresenter.netLoginOut(1);

                        // Other subscribers react to this event, and this activity's own
                        // subscription in initData also finishes it.
                        RxBus.getInstance().post(new LogouOut());
                        UserDataUtils.clearUserData();
                        // Tracking identity is reset to an empty user, an empty company and vip
                        // level 0 so later events are not tied to the old account.
                        SensorsTracker.registerUserId("");
                        SensorsTracker.registerCompanyCode("");
                        SensorsTracker.registerVip(0);
                        UserDataUtils.setVipStatus(false);
                        PrefsHelper.getInstance().putBoolean("vip_alert",false);
                        BirthdayDialogManager.getInstance().reset();
                        // Finishing here and again from the LogouOut subscription is harmless,
                        // since repeated finish calls on one activity have no further effect.
                        finish();
                        Unicorn.logout();
                    })
                    .setNegativeButton("取消", null).create();
            logoutDialog.show();
        });
        rlLogout.setOnClickListener(v -> {
            // Same login gate as the payment row: logged-out users go to login instead of account
            // management.
            if(!LoginStateUtils.isLoggedIn()){
                UiUtils.startActivity(this,LoginActivity.class);
                return;
            }
            UiUtils.startActivity(this, AccountManagerActivity.class);
        });

        tvAbout.setOnClickListener(v->{
            Intent intent = new Intent(this,AbutUsActivity.class);
            // Passes the whole "about" entry, or null before the decoration has loaded.
            intent.putExtra("setting",aboutSetting);
            startActivity(intent);
        });

        tvKf.setOnClickListener(v->{
            // The entry title is the app name with a "-设置" suffix.
            CustomerServiceManager.getInstance().openCustomerService(this,getString(R.string.app_name)+"-设置");
        });
        // Kept in compositeDisposable so the subscription shares that container's lifetime;
        // results are delivered on the main thread, where finish must run.
        compositeDisposable.add(RxBus.getInstance().observeType(LogouOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> {
                    finish();
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onDecorationLoaded(DecorateResult result) {
        // When the result carries no personal setting, nothing changes and the rows keep their
        // current labels and visibility.
        PersonSetting personSetting = result.getPersonSetting();
        if(personSetting!=null){
            applySettings(personSetting);
        }
    }

    /**
     * Walks the entries in order and dispatches on each one's value key; keys not listed are
     * ignored, and a repeated key is applied again, so the last one wins. Each entry's value must
     * be non-null, because equals is called on it.
     */
    private void applySettings(PersonSetting personSetting) {
        if(personSetting==null || personSetting.getConfig()==null){
            return;
        }
        PersonSetting.Config config = personSetting.getConfig();
        String pageTitle = config.getPageTitle();
        titleBar.setTitleText(pageTitle);
        List<PersonSetting.Config.SettingValueDSO> settingValue = config.getSettingValue();
        for (int i = 0; i < settingValue.size(); i++) {
            PersonSetting.Config.SettingValueDSO dso = settingValue.get(i);
            if(dso.getValue().equals("paymentSettings")) {
                bindSettingItem(llPaySetting,tvPaySetting,dso);
            }else if(dso.getValue().equals("privacyManage")) {
                bindSettingItem(layoutPrivacy,tvPrivacyManager,dso);
            }else if(dso.getValue().equals("accountLogout")) {
                // Handled inline rather than through bindSettingItem, since rlLogout is a
                // RelativeLayout and that helper takes a LinearLayout.
                tvLogout.setText(dso.getName());
                if(dso.isVisible()){
                    rlLogout.setVisibility(View.VISIBLE);
                }else{
                    rlLogout.setVisibility(View.GONE);
                }
            }else if(dso.getValue().equals("customerService")) {
                bindSettingItem(llKf,tvKf,dso);
            }else if(dso.getValue().equals("contactUs")) {
                PersonSetting.Data data = dso.getData();
                // The phone is replaced only when it is non-blank, so an empty one keeps the
                // previous number both on screen and for dialling.
                if(data!=null && StringUtils.isNotBlank(data.getPhone())){
                    servicePhone = data.getPhone();
                    tvTel.setText(servicePhone);
                }
                tvContactUs.setText(dso.getName());
                // Handled inline for the same reason as accountLogout: layoutContactUs is a
                // RelativeLayout.
                if(dso.isVisible()){
                    layoutContactUs.setVisibility(View.VISIBLE);
                }else{
                    layoutContactUs.setVisibility(View.GONE);
                }
            }else if(dso.getValue().equals("signOut")) {
                bindSettingItem(layoutLogoutUser,btnLogout,dso);
            }else if(dso.getValue().equals("about")) {
                // Stored so the About click handler can forward this entry to the next screen.
                aboutSetting = dso;
                bindSettingItem(layoutAbout,tvAbout,dso);
            }else if(dso.getValue().equals("personalInformation")) {
                bindSettingItem(layoutPrivacyList,tvUserPrivacyList,dso);
            }else if(dso.getValue().equals("sharedInformation")) {
                bindSettingItem(layoutPrivacyThird,tvThirdPrivacy,dso);
            }else if(dso.getValue().equals("feedbackSuggestions")) {
                bindSettingItem(layoutFeedback,tvFeedBack,dso);
            }
        }
    }

    int pendingIndex = -1;

    /**
     * Sets the row label from the entry's name and shows the container or hides it with GONE,
     * which also frees its layout space.
     */
    private void bindSettingItem(LinearLayout rl, TextView textView, PersonSetting.Config.SettingValueDSO dso) {
        textView.setText(dso.getName());
        if(dso.isVisible()){
            rl.setVisibility(View.VISIBLE);
        }else{
            rl.setVisibility(View.GONE);
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading7() {

    }
}
