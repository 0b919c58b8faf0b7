/*
 * Shows the user's bank-card status rows and sends each tap to the right next step.
 * updateBankStatus reads the cached bank info into the bankInfo field and sets the labels, colours
 * and arrow icons for the opened, activated and signed flags. The row click handlers read that
 * same field to choose a dialog. Every handler first sends users without real-name verification to
 * the identity screen. After the first resume, each later resume reloads the user over the
 * network, and onUserLoaded then refreshes the status rows.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.ShowBankInfoFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import javax.inject.Inject;

import contract.BankSignView;
import contract.BankSettingView;
import contract.UserInfoView;

import app.di.ApiClient;
import api.AccountInfoApi;
import api.RechargeApi;

public class BankSettingListActivity extends BaseActivity implements BankSignView, BankSettingView, UserInfoView {

    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_active)
    TextView tvBankActive;
    @BindView(R.id.tv_bank_mic)
    TextView tvBankMic;
    @BindView(R.id.tv_bank_post)
    TextView tvBankPost;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.rl_bank_active)
    RelativeLayout rlBankActive;
    @BindView(R.id.rl_bank_post)
    RelativeLayout rlBankPost;
    @BindView(R.id.rl_bank_mic)
    RelativeLayout rlBankMic;

    @BindView(R.id.iv_bank_active)
    ImageView ivBankActive;

    @BindView(R.id.iv_bank_mic)
    ImageView ivBankMic;

    /**
     * Injected in initViews and handed to the base class through createPresenter; the recharge and
     * user-info presenters below are built and attached by hand in initData instead.
     */
    @Inject
    BankSignPresenter bankSignPresenter;
    RechargePresenter rechargePresenter;
    UserInfoPresenter userInfoPresenter;
    /**
     * Lets onResume skip the network reload on the first resume, because initData already filled
     * the rows from cached data.
     */
    boolean hasResumed = false;

    /**
     * Re-reads the cached bank info and stores it in bankInfo, so the click handlers always act on
     * the state last shown on screen.
     */
    private void updateBankStatus(){
        bankInfo = UserDataUtils.getBankInfo();

        // With no cached bank info the labels, colours and icons keep whatever the layout or an
        // earlier call set, and bankInfo stays null for the handlers.
        if(bankInfo != null){
            if(!bankInfo.isOpen()) {
                tvBank.setText("未开通");
                tvBank.setTextColor(ContextCompat.getColor(this,R.color.text_hint));

            }else{
                tvBank.setText("已开通");
                tvBank.setTextColor(ContextCompat.getColor(this,R.color.common_green_color));
            }


            // The arrow icon shows only while the step is still pending; INVISIBLE rather than
            // GONE keeps the row's layout from shifting when it is hidden.
            if(!bankInfo.isFace()){
                tvBankActive.setText("未激活");
                ivBankActive.setVisibility(View.VISIBLE);
                tvBankActive.setTextColor(ContextCompat.getColor(this,R.color.text_hint));

            }else {
                tvBankActive.setText("已激活");
                ivBankActive.setVisibility(View.INVISIBLE);
                tvBankActive.setTextColor(ContextCompat.getColor(this,R.color.common_green_color));

            }

            if(!bankInfo.isSign()){
                ivBankMic.setVisibility(View.VISIBLE);
                tvBankMic.setText("未开通");
                tvBankMic.setTextColor(ContextCompat.getColor(this,R.color.text_hint));
            }else{
                ivBankMic.setVisibility(View.INVISIBLE);
                tvBankMic.setText("已开通");
                tvBankMic.setTextColor(ContextCompat.getColor(this,R.color.common_green_color));
            }
        }

    }


    /**
     * Written only by updateBankStatus and read by the click handlers; null until cached bank info
     * exists.
     */
    BankInfo bankInfo;

    @Override
    public void onSerialReceived(PhoneSerial number) {

    }

    /**
     * The fixed whereFrom value tags the launch for the opened screen, and the URL comes from the
     * presenter's response.
     */
    @Override
    public void showOpenAccountPage(BankUrl url) {
        Intent openIndent = new Intent(this,OpenToastActivity.class);
        openIndent.putExtra("url",url.getOpenAcctUrl());
        openIndent.putExtra("whereFrom", 445);
        startActivity(openIndent);
    }

    /**
     * Shows the post row only when the list holds funding type 8: for example [3, 8] shows it,
     * while [3] or an empty list hides it.
     */
    @Override
    public void showPostVisibility(List<Integer> accountFundingTypes) {
        if (ListUtils.isNotEmpty(accountFundingTypes)){
            if (accountFundingTypes.contains(8)){
                rlBankPost.setVisibility(View.VISIBLE);
            } else {
                rlBankPost.setVisibility(View.GONE);
            }
        } else {
            rlBankPost.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActivePage(BankUrl url) {
        Intent activeIntent = new Intent(this, WebActivity.class);
        activeIntent.putExtra("url",url.getActiveUrl());
        activeIntent.putExtra("whereFrom",446);
        startActivity(activeIntent);
    }

    @Override
    public void showSignSuccess(AccountId accountId) {

    }

    @Override
    public void showSignFail(String reason) {

    }

    /**
     * Keeps the base handling and also shows the message as a toast.
     */
    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        ToastUtils.show(errMsg);
    }

    /**
     * The loaded user object is not used here; the refresh reads the bank info from UserDataUtils,
     * so it relies on that cache already being updated when this runs.
     */
    @Override
    public void onUserLoaded(User user) {
        updateBankStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call only sets the flag. Every later resume, such as coming back from an
        // opened page, fetches user info again so the status rows catch up.
        if (hasResumed){
            userInfoPresenter.netUserInfo();
        }
        hasResumed = true;
    }

    @Override
    public Presenter createPresenter() {
        return bankSignPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_setting;
    }

    @Override
    public void initViews() {
        // Must run before the injected bankSignPresenter is used.
        activityComponent.inject(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRechargeLoaded(Recharge recharge) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rechargePresenter = new RechargePresenter(new RechargeApi(ApiClient.getInstance().getApiService()));
        rechargePresenter.attachView(this);
        userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        userInfoPresenter.attachView(this);

        // Only the first funding type is sent to the recharge-switch request; with no user or an
        // empty list, no request is made.
        User user = UserDataUtils.getUser();
        if (user != null && ListUtils.isNotEmpty(user.getAccountFundingTypes())){
            rechargePresenter.getRechargeSwitch(user.getAccountFundingTypes().get(0).getAccountFundingType());
        }

        // If bankInfo is null, this falls through to the bank info dialog, not to the open dialog.
        rlBank.setOnClickListener(view -> {
            if (redirectIfNotVerified()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // A card that is not opened gets the open dialog; an opened card shows its details.
            if (bankInfo != null && !bankInfo.isOpen()) {
                showBankOpenDialog();
            } else {
                ShowBankInfoFragment.newInstance().show(getSupportFragmentManager(),"show_bank_info");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Does nothing beyond tracking when bankInfo is null or the card is already opened and
        // activated.
        rlBankActive.setOnClickListener(v -> {
            if (redirectIfNotVerified()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (bankInfo != null && !bankInfo.isOpen()) {
                showBankOpenDialog();
            } else if(bankInfo != null && !bankInfo.isFace()) {
                showBankActivateDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rlBankMic.setOnClickListener(v -> {
            if (redirectIfNotVerified()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Checks run in order open, then activate, then sign. So an opened but unactivated,
            // unsigned card gets the activation dialog first, and the sign dialog appears only
            // once activation is done.
            if (bankInfo != null && !bankInfo.isOpen()) {
                showBankOpenDialog();
            } else if (bankInfo != null && !bankInfo.isFace()){
                showBankActivateDialog();
            } else if (bankInfo != null && !bankInfo.isSign()) {
                showSmallAmountDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rlBankPost.setOnClickListener(v -> {
            // The tracking call runs on every exit path, the early return included, so each tap is
            // recorded once.
            if (redirectIfNotVerified()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A fixed web page that does not depend on bankInfo; it is reachable only when
            // showPostVisibility has made this row visible.
            String url = "https://m.portal.example/pages-setting/PSBC-card/PSBC-card?channelId=134&applicationId=100021";
            Intent wechatIntent = new Intent(BankSettingListActivity.this, WebActivity.class);
            wechatIntent.putExtra("url", url);
            wechatIntent.putExtra("whereFrom", 448);
            startActivity(wechatIntent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Fills the rows from cached data straight away, before any network response arrives.
        updateBankStatus();
    }

    /**
     * Returns true and opens the identity input screen when the cached user's real-name state is
     * 0. A null user returns false, so the handler carries on.
     */
    private boolean redirectIfNotVerified(){
        User user = UserDataUtils.getUser();
        if (user !=null && user.getRealNameState() == 0){
            UiUtils.startActivity(this, IdentifyInputActivity.class);
            return true;
        }
        return false;
    }
}
