/*
 * Collects a password and its confirmation, checks them together with the agreement checkbox, and
 * routes onward once the presenter reports an account id. initData copies the launching intent's
 * extras into fields, splits the certificate period, and takes a nonce from
 * MiscUtils.randomString(10). That nonce feeds both rePwdTag and the Base64 signature. initData
 * also subscribes to PwdSeq events from RxBus and registers the activity with App, which onDestroy
 * undoes.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.event.PwdSeq;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.brinevik.mbank.mylibrary.keyboard.SCBankKeyboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import contract.BankSignView;

/**
 * Screen where the user sets and confirms a password and accepts the agreement. Results come back
 * through the BankSignView callbacks, most of which do nothing here.
 */
public class AccountSettingPwdActivity extends BaseActivity implements BankSignView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Account-opening values copied from the launching intent in initData; each string is null
     * when its extra is absent.
     */
    private String phone;
    private String cardNo;
    private String smsCode;
    private IdPicInfo idPicInfo;
    private String orgSerial;
    private String faceSeqNo;
    private String occType;
    private String tax;
    private String taxType;

    @Inject
    BankSignPresenter signPresenter;
    /**
     * Both must be non-empty and equal before onNextClick gets past its checks.
     */
    private String pwd;
    private String confirmPwd;
    /**
     * "rePwd" followed by the nonce, e.g. nonce k3Q9zP0aLm gives rePwdk3Q9zP0aLm.
     */
    private String rePwdTag;
    private String nonce;
    /**
     * Start and end of the certificate validity period; both stay null when the period contains no
     * dash.
     */
    String certStart = null;
    String certEnd = null;

    /**
     * Checks run in a fixed order: both fields filled, then equal, then agreement ticked. The
     * first failure shows its toast and returns.
     */
    private void onNextClick(View v) {

        if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast("点击“完成”");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }
        if (!cbxAgree.isChecked()) {
            ToastUtil.showToast("请同意协议后继续");
            return;
        }

        // Reached only when all three checks pass; builds transChn 1 plus the Base64 of the same
        // nonce that is used in rePwdTag.
        JSONObject argments = new JSONObject();
        try {
            argments.put("transChn", 1);
            argments.put("signature", Base64Encoder.encode(nonce)); //base64的签名串
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAccountId(AccountId accountId) {
        SpUtils.getInstance().putBoolean("isOpen", true);
        boolean isSign = SpUtils.getInstance().getBoolean("sign_bank");
        if (!isSign) {
            Intent intent = new Intent(AccountSettingPwdActivity.this, BankSignActivity.class);
            intent.putExtra("whereFrom", 2029);
            startActivity(intent);
        } else {
            UiUtils.startActivity(AccountSettingPwdActivity.this, AccountResultActivity.class);
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return signPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Initialises SCBankKeyboard with the gateway URL string resource and false, before the
        // extras are read.
        SCBankKeyboard.init(getString(R.string.account_keyboard_gateway_url),false);

        Intent intent = getIntent();

        phone = intent.getStringExtra("phone");
        cardNo = intent.getStringExtra("card_no");
        smsCode = intent.getStringExtra("smsCode");
        idPicInfo = (IdPicInfo) intent.getSerializableExtra("info");
        orgSerial = intent.getStringExtra("orgSerial");
        faceSeqNo = intent.getStringExtra("faceSeqNo");
        occType = intent.getStringExtra("occType");
        tax = intent.getStringExtra("tax");
        taxType = intent.getStringExtra("taxType");

        // A period such as 20200101-20300101 gives certStart 20200101 and certEnd 20300101; with
        // extra dashes only the first two pieces are kept.
        if (idPicInfo.getCertPeriod().contains("-")) {
            String[] certPeriod = idPicInfo.getCertPeriod().split("-");
            certStart = certPeriod[0];
            certEnd = certPeriod[1];
        }

        // One nonce per screen instance, shared by rePwdTag here and the signature in onNextClick.
        nonce = MiscUtils.randomString(10);

        rePwdTag = "rePwd" + nonce;

        btnNext.setOnClickListener(this::onNextClick);

        // PwdSeq events are handled on the main thread, where each one only hides the loading
        // indicator. The subscription is held in compositeDisposable.
        Disposable disposable = RxBus.getInstance().toObservable(PwdSeq.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPwdSeq);
        compositeDisposable.add(disposable);

        ((App) getApplication()).register(this);
    }

    private void onPwdSeq(PwdSeq pwdSeq) throws Exception {

        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_account_pwd;
    }

    @Override
    protected void onDestroy() {
        // Matches the App registration at the end of initData.
        super.onDestroy();
        ((App) getApplication()).unregister(this);
    }
}
