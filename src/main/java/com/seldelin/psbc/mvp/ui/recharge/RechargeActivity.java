/*
 * Lets the user top up one of their accounts and pay for it with WeChat or Alipay. On start it
 * filters the user's funding types down to eligible accounts, picks one as selected, and asks the
 * presenter which pay methods that account's funding type allows; the answer arrives in
 * showPayMethods. The Next button checks the typed amount, converts it to cents and requests an
 * order, which comes back in onRechargeResult and is handed to the SDK matching payType. Account
 * picks from the selection screen, payment success and verification prompts arrive as RxBus events
 * subscribed in initData and held in compositeDisposable. Alipay runs on a worker thread and
 * returns through PayHandler, whose 9000 status posts RefreshBalance, which clears the form and
 * offers a user-info reload that rebinds the accounts.
 */
package com.seldelin.psbc.mvp.ui.recharge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ApiClient;

import api.AccountInfoApi;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.event.SelectUserAccount;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.user.MyRecordActivity;
import com.seldelin.psbc.util.DecimalInputFilter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import contract.BankSettingView;
import contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import constants.TrackConstants;

public class RechargeActivity extends BaseActivity implements BankSettingView, UserInfoView {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.input_money)
    EditText mEditMoney;
    @BindView(R.id.next_commit)
    Button mBtnNext;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_amount)
    AmountUnitView amountUnitView;

    @Inject
    RechargePresenter rechargePresenter;

    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_select_item)
    RelativeLayout rlSelect;
    @BindView(R.id.empty_result)
    TextView tvEmpty;
    @BindView(R.id.ll_recharge)
    LinearLayout layoutRecharge;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rb_wechat)
    ImageView rbWechat;
    @BindView(R.id.rb_ali_pay)
    ImageView rbAliPay;

    /**
     * Chosen pay method: 0 means none is available and makes Next refuse to submit, 1 is WeChat
     * and 2 is Alipay, matching the rows showPayMethods reveals; it takes the first code the
     * presenter returns.
     */
    private int payType = 0;
    /**
     * Item id of the account to top up; -1 means nothing has been picked yet, so bindUserAccounts
     * takes the first eligible account or, if none is left, shows the empty state.
     */
    private int selectedItemId = -1;
    AccountFundingTypes selectedFundingType;
    AccountFundingTypes.UserAccount selectedUserAccount;

    String amountText;

    /**
     * Created in initData before any payment can start; it carries Alipay results from the worker
     * thread back to the thread it was created on.
     */
    private PayHandler messageHandler;

    /**
     * Builds the warning shown under the form: a plain lead-in sentence followed by a closing
     * sentence that is coloured with important_color over its whole length.
     */
    private SpannableStringBuilder buildFraudTips() {

        SpannableString fraudString = new SpannableString("谨防电信诈骗，确保您的财产安全。");
        fraudString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.important_color)), 0, fraudString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("若他人通过“网络会议链接、抽奖活动、购物链接、话费充值链接等”诱导您充值，请果断拒绝，");
        builder.append(fraudString);
        return builder;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        // Fills the @Inject field rechargePresenter, which createPresenter returns.
        activityComponent.inject(this);
    }

    @SensorsDataInstrumented
    private static void refreshUserInfo(UserInfoPresenter userInfoPresenter, DialogInterface dialogInterface, int which) {
        userInfoPresenter.netUserInfo();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

    @Override
    public void onRechargeResult(Recharge recharge) {
        hideLoading();
        if (payType == 1) {
            payWithWechat(recharge);
        } else if (payType == 2) {
            payInThread(recharge.getPayOrderInfo());
        }
    }

    @Override
    public void hideLoading3() {
        hideLoading();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return rechargePresenter;
    }

    @Override
    public void onUserInfo(User user) {
        // Fresh user data after a successful payment; selectedItemId is kept, so the same account
        // stays selected if it is still eligible.
        bindUserAccounts(user);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        messageHandler = new PayHandler(this);
        titleBarView.setTitleRightColor(R.color.text_hint);
        // Binds from the cached user first so the form shows at once; the network presenter below
        // is used by the success dialog's reload.
        bindUserAccounts(UserDataUtils.getUser());

        // Built by hand rather than injected; attachView routes its onUserInfo callback to this
        // activity.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        userInfoPresenter.attachView(this);

        tvTips.setText(buildFraudTips());

        // 用于控制edittext只能输入小数点后两位数字
        mEditMoney.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
        InputFilter[] inputFilters = {new DecimalInputFilter()};
        mEditMoney.setFilters(inputFilters);

        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, in order: a leading dot clears the field, more than two
                // decimals are cut off, and values above 5000 are capped. Each setText fires this
                // watcher again with the new text, which then passes the checks.
                String str = s.toString();
                if (str.startsWith(".")) {
                    mEditMoney.setText("");
                    return;
                }
                if (str.contains(".")) {
                    int index = str.indexOf(".");
                    // index + 3 keeps the dot and two digits: for "12.345" the dot is at 2, 5 < 6,
                    // so the text becomes "12.34" and the cursor moves to its end.
                    if (index + 3 < str.length()) {
                        str = str.substring(0, index + 3);
                        mEditMoney.setText(str);
                        mEditMoney.setSelection(str.length());
                    }
                }
                if (!str.equals("")) {
                    float money = Float.valueOf(str);
                    // The cap compares as a float: "5000.01" is over 5000 and becomes "5000",
                    // while "5000" itself is left alone.
                    if (money > 5000) {
                        mEditMoney.setText(String.valueOf(5000));
                        mEditMoney.setSelection(mEditMoney.getText().length());
                    }
                }

            }
        });

        rlSelect.setOnClickListener(v -> openSelectAccount(v));
        titleBarView.setOnRightTextClickListener(v -> openRecordPage(v));

        // When RefreshBalance is posted, as PayHandler does for an Alipay 9000 status, the amount
        // is cleared, the keyboard is hidden and the success dialog appears; its button reloads
        // user info.
        Disposable refreshDisposable = RxBus.getInstance().observeType(RefreshBalance.class).observeOn(AndroidSchedulers.mainThread()).subscribe(refreshBalance -> {
            mEditMoney.setText("");
            //软键盘隐藏
            UiUtils.hideSoftInput(this);

            new AlertDialog.Builder(this).setTitle("提示").setMessage("充值成功").setPositiveButton("确定", (dialogInterface, which) -> refreshUserInfo(userInfoPresenter, dialogInterface, which)).create().show();
        });
        compositeDisposable.add(refreshDisposable);

        Disposable selectDisposable = RxBus.getInstance().observeType(SelectUserAccount.class).observeOn(AndroidSchedulers.mainThread()).subscribe(selectUserAccount -> {
            // Posted when an account is picked in the selection screen. The account amount is in
            // cents and is divided by 100 for display, so 1234 shows as 12.34. Pay methods are
            // then fetched again for the picked funding type. An event without an account (OK
            // with none picked) changes nothing.
            if (selectUserAccount.userAccount == null) {
                return;
            }
            selectedUserAccount = selectUserAccount.userAccount;
            selectedItemId = selectedUserAccount.getItemId();
            amountUnitView.setAmountAndUnit(MiscUtils.formatMoney(selectedUserAccount.getAmount() / 100f), UserDataUtils.getSessionId());
            tvItemTitle.setText(selectedUserAccount.getItemName() + "（" + selectUserAccount.accountFundingTypes.getAccountFundingName() + "）");
            rechargePresenter.getRechargeSwitch(selectUserAccount.accountFundingTypes.getAccountFundingType());
        });
        compositeDisposable.add(selectDisposable);

        // NeedVerify hides the loading indicator and shows the identity dialog with the event's
        // message.
        Disposable verifyDisposable = RxBus.getInstance().observeType(NeedVerify.class).observeOn(AndroidSchedulers.mainThread()).subscribe(needVerify -> showIdentifyDialog(needVerify));
        compositeDisposable.add(verifyDisposable);

    }

    // 实名认证弹窗
    private void showIdentifyDialog(NeedVerify needVerify) {
        hideLoading();
        IdentifyAlertFragment dialog = IdentifyAlertFragment.newInstance(needVerify.msg);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Filters the user's funding types in place, then decides which account is selected and fills
     * the header, or shows the empty state when nothing is eligible.
     */
    private void bindUserAccounts(User user) {
        AccountFundingTypes.UserAccount topUserAccount;
        List<AccountFundingTypes> accountFundingTypes;
        accountFundingTypes = user.getAccountFundingTypes();
        // A null or empty list skips straight to the visibility step, where selectedItemId alone
        // decides what is shown.
        if (accountFundingTypes != null && accountFundingTypes.size() > 0) {
            // 只保留三种类型均为1的账户，并去掉没有账户的资金类型
            if (ListUtils.isNotEmpty(accountFundingTypes)) {
                for (AccountFundingTypes accountFundingType : accountFundingTypes) {
                    List<AccountFundingTypes.UserAccount> userAccounts = accountFundingType.getUserAccounts();
                    if (ListUtils.isNotEmpty(userAccounts)) {
                        // Removal goes through Iterator.remove, because removing inside a for-each
                        // loop would throw ConcurrentModificationException.
                        Iterator<AccountFundingTypes.UserAccount> it = userAccounts.iterator();
                        while (it.hasNext()) {
                            AccountFundingTypes.UserAccount userAccount = it.next();
                            if (userAccount.getItemMediumType() != 1 || userAccount.getAccountItemType() != 1 || userAccount.getItemType() != 1) {
                                it.remove();
                            }
                        }
                    }
                }
                Iterator<AccountFundingTypes> it = accountFundingTypes.iterator();
                while (it.hasNext()) {
                    AccountFundingTypes listEntity = it.next();
                    if (ListUtils.isEmpty(listEntity.getUserAccounts())) {
                        it.remove();
                    }
                }
            }
            if (ListUtils.isNotEmpty(accountFundingTypes)) {
                // With no earlier choice, the first account of the first remaining funding type is
                // taken and the outer loop stops. With an earlier itemId, every funding type is
                // scanned and the matching account and its funding type are taken; the inner break
                // leaves only the inner loop. If the id is no longer there, the earlier
                // selectedUserAccount and selectedFundingType stay.
                for (int i = 0; i < accountFundingTypes.size(); i++) {
                    AccountFundingTypes accountFundingType = accountFundingTypes.get(i);
                    List<AccountFundingTypes.UserAccount> userAccounts = accountFundingType.getUserAccounts();
                    if (ListUtils.isNotEmpty(userAccounts)) {
                        if (selectedItemId == -1) {
                            topUserAccount = userAccounts.get(0);
                            selectedUserAccount = topUserAccount;
                            selectedFundingType = accountFundingType;
                            selectedItemId = topUserAccount.getItemId();
                            break;
                        } else {
                            for (int j = 0; j < userAccounts.size(); j++) {
                                AccountFundingTypes.UserAccount userAccount = userAccounts.get(j);
                                if (selectedItemId == userAccount.getItemId()) {
                                    selectedUserAccount = userAccount;
                                    selectedFundingType = accountFundingType;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // -1 here means no eligible account exists, so the form and the Next button are hidden.
        if (selectedItemId == -1) {
            tvEmpty.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            layoutRecharge.setVisibility(View.GONE);
        } else {
            layoutRecharge.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.VISIBLE);
            selectedItemId = selectedUserAccount.getItemId();
            // Amounts are held in cents and divided by 100 before formatting, so 250 becomes 2.5.
            amountUnitView.setAmountAndUnit(MiscUtils.formatMoney(selectedUserAccount.getAmount() / 100f), UserDataUtils.getSessionId());
            tvItemTitle.setText(selectedUserAccount.getItemName() + "（" + selectedFundingType.getAccountFundingName() + "）");
            // Asks which pay methods this funding type supports; the reply arrives in
            // showPayMethods.
            rechargePresenter.getRechargeSwitch(selectedFundingType.getAccountFundingType());
        }
    }

    @OnClick({R.id.next_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_commit:


                // Checks run in this order: empty text, zero cents, then no pay method. The
                // loading indicator shows and the order request goes out only after all three
                // pass.
                amountText = mEditMoney.getText().toString();
                if (StringUtils.isNullOrEmpty(amountText)) {
                    ToastUtil.show("请输入充值数量");
                    return;
                }
                try {
                    // movePointRight(2) turns the text into cents without float rounding: "12.34"
                    // gives 1234. intValue drops any fraction below a cent. Text BigDecimal cannot
                    // parse throws NumberFormatException, which is caught below.
                    int cent = new BigDecimal(amountText).movePointRight(2).intValue();
                    if (cent == 0) {
                        ToastUtil.show("输入金额错误");
                        return;
                    }
                    if (payType == 0) {
                        ToastUtil.show("暂无付款方式");
                        return;
                    }
                    showLoading("");
                    rechargePresenter.recharge(selectedItemId, cent, payType);
                } catch (NumberFormatException e) {
                    ToastUtil.show("输入金额错误");
                }
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Also hides the loading indicator, so a failed request does not leave it showing.
        super.showError(errorMsg);
        hideLoading();
    }

    private void payInThread(String payOrderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result goes
        // back through messageHandler.
        Runnable payRunnable = () -> payWithAliPay(payOrderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWithAliPay(String payOrderInfo) {
        PayTask aliPay = new PayTask(this);
        Map<String, String> payResult = aliPay.payV2(payOrderInfo, true);
        Message msg = new Message();
        // 1000 is the code PayHandler matches as an Alipay result.
        msg.what = 1000;
        msg.obj = payResult;
        messageHandler.sendMessage(msg);
    }

    /**
     * Handles Alipay results on the looper it was built on, the main thread in initData, so toasts
     * and the RxBus post happen there.
     */
    public class PayHandler extends Handler {

        private Context context;

        public PayHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // The map from payV2 is wrapped so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // Success goes through RefreshBalance, so the subscriber in initData
                        // clears the form and shows the success dialog.
                        RxBus.getInstance().post(new RefreshBalance());
                    } else {
                        // Any status other than 9000 shows the same failure toast.
                        ToastUtil.show("支付失败");
                    }
                    break;
                case 1:
                    ToastUtil.show("取消支付");
                    break;
            }
        }
    }

    private void payWithWechat(Recharge recharge) {
        // The order info is a JSON string that Gson maps to the WeChat request fields; if the
        // parse gives null, nothing is sent.
        PayInfoWX infoWX = new Gson().fromJson(recharge.getPayOrderInfo(), PayInfoWX.class);
        App.wxPayFrom = 2112;
        if (infoWX != null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(TrackConstants.WX_APP_ID);
            PayReq payReq = new PayReq();
            payReq.appId = TrackConstants.WX_APP_ID;
            payReq.partnerId = infoWX.getPartnerId();
            payReq.prepayId = infoWX.getPrepayId();
            payReq.packageValue = infoWX.getmPackage();
            payReq.nonceStr = infoWX.getNonceStr();
            payReq.timeStamp = infoWX.getTimeStamp();
            payReq.sign = infoWX.getSign();
            // sendReq only passes the request to WeChat, and its boolean result is logged; the
            // payment outcome is not handled in this method.
            Log.e("wechat", "微信调用sendReq:" + wxApi.sendReq(payReq));
        }
    }

    @SensorsDataInstrumented
    private void openSelectAccount(View view) {
        // Passes the current itemId to the selection screen; the choice comes back through the
        // SelectUserAccount subscription in initData, not as an activity result.
        Intent intent = new Intent(this, SelectUserAccountActivity.class);
        intent.putExtra("selectItemId", selectedItemId);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openRecordPage(View view) {
        Intent intent = new Intent(this, MyRecordActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showPayMethods(List<Integer> payMethods) {
        if (ListUtils.isNotEmpty(payMethods)) {
            for (int i = 0; i < payMethods.size(); i++) {
                int payMethod = payMethods.get(i);
                if (i == 0) {
                    payType = payMethod;
                }
                if (payMethod == 1) {
                    rlWechatPay.setVisibility(View.VISIBLE);
                }
                if (payMethod == 2) {
                    rlAliPay.setVisibility(View.VISIBLE);
                }
            }
            tvNoPay.setVisibility(View.GONE);

            if (payType == 1) {
                rbWechat.setImageResource(R.mipmap.icon_selected);
                rbAliPay.setImageResource(R.mipmap.icon_unselect);
            } else if (payType == 2) {
                rbWechat.setImageResource(R.mipmap.icon_unselect);
                rbAliPay.setImageResource(R.mipmap.icon_selected);
            }

        } else {
            payType = 0;
            tvNoPay.setVisibility(View.VISIBLE);
            rlWechatPay.setVisibility(View.GONE);
            rlAliPay.setVisibility(View.GONE);
        }
    }
}
