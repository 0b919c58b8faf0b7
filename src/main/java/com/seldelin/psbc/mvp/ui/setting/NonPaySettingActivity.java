/*
 * Settings screen for the password-free payment limit and for the "gaodeCar" switch. Each resume
 * asks the presenter for the pay-password status. showPayPwdStatus renders the limit text and the
 * switch, then asks a second presenter, built in initData, for the list of limit amounts. Changes
 * arrive through RxBus events: SelectLimitAmount either turns the limit off at once or stores the
 * new amount and opens ValidatePayPwdActivity. The Validate and ValidatePwdForGeo events then call
 * updateSwitch. limitAmount and switchType are shared across these handlers, so the values set
 * before validation are the ones sent afterwards.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Validate;
import com.seldelin.psbc.mvp.bean.event.SelectLimitAmount;
import com.seldelin.psbc.mvp.bean.event.ValidatePwdForGeo;
import com.seldelin.psbc.mvp.presenter.NonPayPwdLimitsPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BottomAmountListDialogFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.PayPwdView;
import contract.NonPayPwdLimitsView;

public class NonPaySettingActivity extends BaseActivity implements PayPwdView, NonPayPwdLimitsView {


    @BindView(R.id.st_pay)
    TextView stPay;
    @BindView(R.id.btn_no_pass)
    Button btnNoPass;
    @BindView(R.id.btn_geo_pay_pass)
    Button btnGeoPayPass;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.st_open)
    Switch stOpen;
    @BindView(R.id.tv_protocol1)
    TextView tvProtocol1;
    @Inject
    PayPasswordPresenter presenter;
    /**
     * Null until the first status arrives; onNoPassClicked treats null like a status with a
     * password set and opens the amount dialog.
     */
    PayPwdStatus payPwdStatus;
    /**
     * Created by hand in initData rather than injected, attached to this view there, and released
     * in onDestroy.
     */
    NonPayPwdLimitsPresenter limitsPresenter;
    /**
     * Holds "0" or "1", set in onLimitAmountSelected and sent later by onValidateResult once the
     * password check succeeds.
     */
    String switchType;
    String validatedPwd;
    /**
     * Amount in hundredths of a yuan, as the division by 100 in showPayPwdStatus shows; -1 marks
     * the limit as off.
     */
    int limitAmount;

    private ArrayList<Integer> limitAmountList;
    int selectedLimit = -1;


    @Override
    public void closePage() {

    }

    @Override
    public void onModifySuccess() {

    }

    @Override
    public void loadPayPwdStatus() {
        presenter.getPayPwdStatus();
    }

    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
        limitAmount = payPwdStatus.getLimitAmount();
        // When getPayPasswordEmpty is 0 nothing is rendered and the amount list is not fetched, so
        // limitAmountList stays null; onNoPassClicked sends this case to SetPayPwdActivity anyway.
        if (payPwdStatus.getPayPasswordEmpty() == 0) {

        } else {
            if (payPwdStatus.getPaySwitch() == 1) {
                // Float division keeps the fraction: 50000 becomes 500.0, which formatMoney
                // renders before the per-payment suffix.
                stPay.setText(MiscUtils.formatMoney((float) limitAmount / 100) + "元/笔");
            } else if (payPwdStatus.getPaySwitch() == 0) {
                stPay.setText("关闭");
                // -1 also becomes the preselected value passed to the amount dialog when the limit
                // is off.
                limitAmount = -1;
            }
            PayPwdStatus.GaoDer geoDer = payPwdStatus.getGeoDer();
            // A missing geoDer object leaves the switch unchecked.
            stOpen.setChecked(geoDer != null && geoDer.getGeoSwitch() == 1);
            limitsPresenter.getLimitAmountList();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLimitAmountList(List<Integer> list) {
        // The cast assumes the presenter delivers an ArrayList; any other List type throws
        // ClassCastException here.
        this.limitAmountList = (ArrayList<Integer>) list;
    }

    @Override
    protected void onDestroy() {
        // The hand-made presenter is released before super.onDestroy, since the base class only
        // knows the one returned by createPresenter.
        limitsPresenter.onDestroy();
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the view after returning from
        // ValidatePayPwdActivity or SetPayPwdActivity, and it overwrites limitAmount with the
        // server value.
        presenter.getPayPwdStatus();
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_paypwd_setting_pre;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void initViews() {
        activityComponent.injectNonPaySettingActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        limitsPresenter = new NonPayPwdLimitsPresenter();
        limitsPresenter.attachView(this);
        btnNoPass.setOnClickListener(this::onNoPassClicked);
        btnGeoPayPass.setOnClickListener(this::onGeoPayClicked);
        tvProtocol.setOnClickListener(this::onProtocolClicked);
        tvProtocol1.setOnClickListener(this::onProtocol1Clicked);
        // Each subscription goes into the base class's disposables, and observeOn makes the
        // handlers run on the UI thread where they touch views and start activities.
        Disposable sub = RxBus.getInstance().observeType(Validate.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onValidateResult);
        disposables.add(sub);
        Disposable sub1 = RxBus.getInstance().observeType(ValidatePwdForGeo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGeoValidateResult);
        disposables.add(sub1);
        Disposable sub2 = RxBus.getInstance().observeType(SelectLimitAmount.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLimitAmountSelected);
        disposables.add(sub2);
        ((App) getApplication()).popStack(this);
    }

    private void onNoPassClicked(View v) {
        // Without a pay password the user has to set one first
        if (payPwdStatus == null || payPwdStatus.getPayPasswordEmpty() != 0) {
            // The dialog opens only after the list has loaded; before that the tap does nothing,
            // and the current limitAmount (or -1) is passed as the preselected entry.
            if (ListUtils.isNotEmpty(limitAmountList))
                BottomAmountListDialogFragment.newInstance(limitAmountList, limitAmount).show(getSupportFragmentManager(), "dialog");
        } else {
            UiUtils.startActivity(this, SetPayPwdActivity.class);
        }

    }

    private void onGeoPayClicked(View v) {
        // The checked state is read before any change: turning off needs no password and sends
        // amount 0, while turning on goes through password validation with whereFrom 130.
        if (stOpen.isChecked()) {
            presenter.updateSwitch(0, "0", "", "gaodeCar");
        } else {
            Intent intent = new Intent(this, ValidatePayPwdActivity.class);
            intent.putExtra("whereFrom", 130);
            startActivity(intent);
        }
    }


    private void onProtocolClicked(View v) {
        UiUtils.startActivityWithUrl(this, WebActivity.class, "https://cdn.example/html/20250523/7d8dd93d7d71dafbd102a86465f24e99.html ");
    }


    private void onProtocol1Clicked(View v) {
        UiUtils.startActivityWithUrl(this, WebActivity.class, "https://cdn.example/file/html/20260318/3aba5ad10e3e57a9f8c6e10e42057375.html");
    }

    private void onValidateResult(Validate result) throws Exception {
        // A failed validation event is ignored and nothing is sent.
        if (result.validate) {
            validatedPwd = result.pwd;
            // limitAmount and switchType here are the values onLimitAmountSelected stored before
            // it opened the validation screen.
            presenter.updateSwitch(limitAmount, switchType, result.pwd, "");
        }
    }

    private void onGeoValidateResult(ValidatePwdForGeo result) throws Exception {
        if (result.validate) {
            validatedPwd = result.pwd;
            // The current limitAmount goes along unchanged; only the switch type "1" and the
            // "gaodeCar" tag select this switch.
            presenter.updateSwitch(limitAmount, "1", result.pwd, "gaodeCar");
        }
    }


    // An amount of -1 turns password-free payment off; any other amount needs the pay password first
    private void onLimitAmountSelected(SelectLimitAmount selectLimitAmount) throws Exception {
        if (selectLimitAmount.amount == -1) {
            switchType = "0";
            // limitAmount is not updated here, so the request carries the amount held before the
            // selection, with type "0" and no password.
            presenter.updateSwitch(limitAmount, "0", "", "");
        } else {
            limitAmount = selectLimitAmount.amount;
            switchType = "1";
            Intent intent = new Intent(this, ValidatePayPwdActivity.class);
            // This flow passes whereFrom 90, while the switch flow in onGeoPayClicked passes 130.
            intent.putExtra("whereFrom", 90);
            startActivity(intent);
        }
    }
}
