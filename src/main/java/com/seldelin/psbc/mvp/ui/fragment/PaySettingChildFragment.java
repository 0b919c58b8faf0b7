/*
 * Shows a summary of payment settings for one funding type and sends taps on to other screens or
 * to the host. initView builds three presenters by hand on the shared ApiClient service, attaches
 * this fragment as their view and starts their requests. The show callbacks then fill the text
 * views with the payment password limit, the pay-sequence mode and the first enabled payment
 * method. onResume refreshes the password and sequence data, and onHiddenChanged fetches the
 * method list again when the fragment is shown. A tap on the method text is passed to the
 * SettingChildListener that the host registers.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.PaySequence;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PaySequencePresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySequenceActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import contract.PayPwdView;
import contract.PaySequenceView;
import contract.BankSettingView;

import api.AccountApi;
import api.PaySequenceApi;
import api.RechargeApi;

public class PaySettingChildFragment extends BaseFragment implements PayPwdView,PaySequenceView,BankSettingView {
    /**
     * Code of the first entry in the latest method list; it stays 0 until a non-empty list
     * arrives.
     */
    public int payMethod;
    AccountFundingTypes accountFundingTypes;
    Bank defaultBank;
    @BindView(R.id.st_pay)
    TextView stPay;
    @BindView(R.id.st_pay_sequence)
    TextView stPaySequence;
    @BindView(R.id.tv_non_pay)
    TextView tvNonPaySetting;
    @BindView(R.id.tv_pay_sequence)
    TextView tvPaySequence;
    @BindView(R.id.st_other_pay)
    TextView stOtherPay;
    @BindView(R.id.rl_other_pay)
    RelativeLayout rlOtherPay;

    PaySequencePresenter paySequencePresenter;
    PayPasswordPresenter payPasswordPresenter;
    RechargePresenter rechargePresenter;
    /**
     * Holds the latest list passed to showRechargeSwitch, including a null or empty one.
     */
    private List<Integer> payMethods;

    /**
     * Puts both values into the arguments under the keys that initPresenters reads back. Of the
     * two, only the funding type is null-checked before it is used.
     */
    public static PaySettingChildFragment newInstance(AccountFundingTypes fundingType, Bank defaultBank) {
        PaySettingChildFragment paySettingChildFragment = new PaySettingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fundType", fundingType);
        bundle.putSerializable("defaultBank", defaultBank);
        paySettingChildFragment.setArguments(bundle);
        return paySettingChildFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_setting_child;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onOtherPayMethodSet() {

    }

    @Override
    public void initView(View view) {
        initPresenters();
    }

    /**
     * Creates and attaches the presenters here instead of by injection. onResume and
     * onHiddenChanged call into them later, so those fields are null until initView has run. The
     * click listeners are attached at the end, so the bound views must already exist.
     */
    private void initPresenters() {
        accountFundingTypes = (AccountFundingTypes) getArguments().getSerializable("fundType");
        defaultBank = (Bank) getArguments().getSerializable("defaultBank");
        payPasswordPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getService()));
        payPasswordPresenter.attachView(this);
        payPasswordPresenter.getPayPwdStatus();
        paySequencePresenter = new PaySequencePresenter(new PaySequenceApi(ApiClient.getInstance().getService()));
        paySequencePresenter.attachView(this);
        paySequencePresenter.getPaySequence();
        rechargePresenter = new RechargePresenter(new RechargeApi(ApiClient.getInstance().getService()));
        rechargePresenter.attachView(this);
        // Skips the method request when the funding type or its value is null, so rlOtherPay keeps
        // its visibility from the layout.
        if (accountFundingTypes != null && accountFundingTypes.getAccountFundingType() != null) {
            rechargePresenter.getRechargeSwitch(accountFundingTypes.getAccountFundingType());
        }
        // Each handler performs its action first and then reports the click to the analytics
        // helper.
        tvNonPaySetting.setOnClickListener(this::onNonPaySettingClick);
        tvPaySequence.setOnClickListener(this::onPaySequenceClick);
        stOtherPay.setOnClickListener(this::onOtherPayClick);
    }

    @SensorsDataInstrumented
    private void onNonPaySettingClick(View view) {
        UiUtils.startActivity(getActivity(), NonPaySettingActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPaySequenceClick(View view) {
        UiUtils.startActivity(getActivity(), PaySequenceActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOtherPayClick(View view) {
        // Only notifies the host; this fragment leaves payMethod unchanged on a tap.
        notifyListener();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public Presenter createPresenter() {
        // Returns null because this fragment creates and attaches its own three presenters in
        // initPresenters.
        return null;
    }

    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {
        // The limit is divided by 100 before formatting; for example, 50000 is shown as
        // MiscUtils.formatMoney(500.0) followed by the unit suffix. A switch value other than 0 or
        // 1 leaves the text as it was.
        int limitAmount = payPwdStatus.getLimitAmount();
        if (payPwdStatus.getPaySwitch() == 1) {
            stPay.setText(MiscUtils.formatMoney(limitAmount / 100F) + "元/笔");
        } else if (payPwdStatus.getPaySwitch() == 0) {
            stPay.setText("点击开启");
        }
    }

    @Override
    public void onPaySwitchChanged() {

    }

    @Override
    public void showPaySequence(PaySequence paySequence) {
        // A switch value of 1 selects the custom label; any other value shows the default label.
        if (paySequence.switchX.intValue() == 1) {
            stPaySequence.setText("自定义");
        } else {
            stPaySequence.setText("默认（优先使用先到期的积分/福利）");
        }
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onPayPwdVerified() {

    }

    @Override
    public void onPayPwdModified() {

    }

    private SettingChildListener listener;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    public void setOnPaySettingChildFragmentListener(SettingChildListener settingChildListener) {
        this.listener = settingChildListener;
    }

    public void notifyListener() {
        // Does nothing when no listener has been set.
        if (this.listener != null) {
            this.listener.onSettingClick();
        }
    }

    @Override
    public void onPayPwdSet() {

    }

    @Override
    public void showRechargeSwitch(List<Integer> payMethods) {
        // Stores the list before the empty check, so an empty result also replaces the earlier
        // one.
        this.payMethods = payMethods;
        if (ListUtils.isNotEmpty(payMethods)) {
            rlOtherPay.setVisibility(View.VISIBLE);
            // Only the first code is shown; for example, [2, 8] sets payMethod to 2 and shows the
            // code-2 label. A code other than 1, 2 or 8 keeps the previous label but still shows
            // the row.
            payMethod = payMethods.get(0);
            // 1: WeChat Pay, 2: Alipay, 8: PSBC quick pay
            if(payMethod == 1) {
                stOtherPay.setText("微信支付");
            }else if(payMethod == 2) {
                stOtherPay.setText("支付宝");
            }else if(payMethod == 8) {
                stOtherPay.setText("邮储银行快捷支付");
            }
        } else {
            rlOtherPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecharge(Recharge recharge) {

    }

    @Override
    public void onPayPwdReset() {

    }

    @Override
    public void onResume() {
        // Requests the password and sequence status again on each resume, so changes made in
        // NonPaySettingActivity or PaySequenceActivity appear on return. The method list is not
        // requested here.
        super.onResume();
        payPasswordPresenter.getPayPwdStatus();
        paySequencePresenter.getPaySequence();
    }

    public interface SettingChildListener {
        void onSettingClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when a fragment transaction shows or hides this fragment. When it becomes visible,
        // it reloads the method list with the same null guard used in initPresenters.
        super.onHiddenChanged(hidden);
        if (!hidden && accountFundingTypes != null && accountFundingTypes.getAccountFundingType() != null) {
            rechargePresenter.getRechargeSwitch(accountFundingTypes.getAccountFundingType());
        }
    }
}
