/*
 * Collects a credit-card repayment form and submits it. Province, city and bank come back from
 * picker screens as RxBus events, which are handled on the main thread and write into the form.
 * Every watched text change runs updateNextButton, which copies all fields into the String members
 * and enables the next button only when the form is complete for the selected bank type. A tap
 * runs onCommitClick, which checks the card number, converts the amount to cents and calls
 * applyCredit; the presenter's reply in showCreditInfo then opens the confirm screen with the
 * reply, the bank and the submitted info.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.CreditCommitInfo;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.mvp.bean.Province;
import com.seldelin.psbc.mvp.bean.event.SelectBank;
import com.seldelin.psbc.mvp.bean.event.SelectCity;
import com.seldelin.psbc.mvp.bean.event.SelectProvince;
import com.seldelin.psbc.mvp.contract.CreditCardContract;
import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.CityUtil;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

public class PayCreditCardAddActivity extends BaseActivity implements CreditCardContract.View {

    @Inject
    CreditCardPresenter presenter;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_paynum_num_title)
    TextView tvPaynumNumTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_company_name)
    RelativeLayout layoutCompanyName;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    /**
     * Holds the province name and opens the province picker when clicked.
     */
    @BindView(R.id.et_addr)
    TextView etProvince;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_subbranch)
    EditText etSubbranch;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Shows the user's balance; it is filled once in initData.
     */
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    /**
     * cardNo through amount are copies of the form texts, refreshed by updateNextButton on each
     * watched change. onCommitClick reads these copies, not the views.
     */
    String cardNo;
    String payeeName;
    String amount;
    String cityName;
    String branchName;

    /**
     * Current province: set by default in initData and replaced by SelectProvince events. The city
     * picker receives it as the province extra.
     */
    Province province;
    /**
     * Null until a SelectBank event arrives; while it is null the next button stays disabled.
     */
    Bank bank;
    String provinceName;
    String bankName;

    /**
     * Kept after submission so showCreditInfo can forward what was sent.
     */
    CreditCommitInfo commitInfo;

    private void onTitleRightClick(View view) {
        UiUtils.startActivity(PayCreditCardAddActivity.this, CreditRecordActivity.class);
    }

    private void onProvinceClick(View view) {
        UiUtils.startActivity(PayCreditCardAddActivity.this, PaySelectProvinceActivity.class);
    }

    /**
     * Passes the current province so the city picker can offer that province's cities.
     */
    private void onCityClick(View view) {
        Intent intent = new Intent(PayCreditCardAddActivity.this, PaySelectCitysActivity.class);
        intent.putExtra("province", province);
        startActivity(intent);
    }

    private void onBankClick(View view) {
        UiUtils.startActivity(PayCreditCardAddActivity.this, PaySelectBankActivity.class);
    }

    private void onNextClick(View view) {
        UiUtils.startActivity(PayCreditCardAddActivity.this, PayCreditCardConfirmActivity.class);
        TCAgent.trackEvent(PayCreditCardAddActivity.this, "生活缴费-信用卡还款-下一步");
    }

    /**
     * Declared as throws Exception to match RxJava's Consumer, whose accept may throw. Picking a
     * province resets the city to its first city, so the province must have at least one; these
     * setText calls fire the watchers and re-check the button.
     */
    private void onProvinceSelected(SelectProvince event) throws Exception {
        province = event.province;
        etProvince.setText(province.getProvinceName());
        etCity.setText(province.getCitys().get(0).getCitysName());
        // Prefills the branch with the city name plus a fixed suffix, which also passes the
        // non-empty branch check in updateNextButton.
        etSubbranch.setText(etCity.getText() + "支行");
    }

    private void onCitySelected(SelectCity event) throws Exception {
        etCity.setText(event.city.getCitysName());
        etSubbranch.setText(etCity.getText() + "支行");
    }

    private void onBankSelected(SelectBank event) throws Exception {
        bank = event.bank;
        // isMain 0 shows the region and branch section and 1 hides it; any other value leaves
        // visibility unchanged.
        if (bank.getIsMain() == 0) {
            llSelect.setVisibility(View.VISIBLE);
        } else if (bank.getIsMain() == 1) {
            llSelect.setVisibility(View.GONE);
        }
        // Setting the bank text fires its watcher, so the button is re-checked against the new
        // bank.
        tvBank.setText(event.bank.getName());
    }

    private void onCommitClick(View view) {
        // Rejects card numbers shorter than eight characters; cardNo holds the value from the last
        // updateNextButton run.
        if (cardNo.length() < 8) {
            ToastUtil.showToast("银行卡号不正确");
            return;
        }
        // A bank with isMain 1 sends empty region and branch fields. These members keep the empty
        // values until the next text change refills them.
        if (bank.getIsMain() == 0) {

        } else if (bank.getIsMain() == 1) {
            provinceName = "";
            cityName = "";
            branchName = "";
        }
        commitInfo = new CreditCommitInfo();
        commitInfo.setPayeeName(payeeName);
        commitInfo.setCardNo(cardNo);
        // The payee phone is always sent empty.
        commitInfo.setPayeePhone("");
        commitInfo.setProvince(provinceName);
        commitInfo.setCity(cityName);
        commitInfo.setBranchBankName(branchName);
        commitInfo.setBankId(bank.getId());
        // The amount text is in yuan and is sent in cents, so "12.5" becomes 1250. Anything past
        // the cent is dropped.
        try {
            commitInfo.setMoney(new BigDecimal(amount).movePointRight(2).intValue());
        } catch (NumberFormatException e) {
            ToastUtil.showToast("金额不正确");
            return;
        }
        // Loading is shown after the request is sent; showCreditInfo hides it.
        presenter.applyCredit(commitInfo);
        showLoading("");
    }

    private void bindTextWatchers() {
        // Seven watchers, one per form field, each call updateNextButton after the text changes.
        // TextViews filled by the pickers count as well.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        etCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        tvBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        etProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        etSubbranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    /**
     * Copies every field first, so the members stay current even when the button ends up disabled.
     */
    private void updateNextButton() {
        payeeName = etName.getText().toString();
        cardNo = etCardNo.getText().toString();
        bankName = tvBank.getText().toString();
        provinceName = etProvince.getText().toString();
        cityName = etCity.getText().toString();
        branchName = etSubbranch.getText().toString();
        amount = etAmount.getText().toString();

        // Checks run in order, and the first failure disables the button: bank chosen, name and
        // card number non-empty, bank text not the default literal, region and branch filled for
        // isMain 0, then amount non-empty. For example, with an isMain 1 bank the province and
        // city texts are not checked at all.
        if (bank == null) {
            btnNext.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(payeeName) || TextUtils.isEmpty(cardNo)) {
            btnNext.setEnabled(false);
            return;
        }
        // A bank text equal to this literal counts as no bank chosen.
        if (bankName.equals("选择银行")) {
            btnNext.setEnabled(false);
            return;
        }
        if (bank.getIsMain() == 0) {
            if (provinceName.equals("选择省") || cityName.equals("选择市") || branchName.isEmpty()) {
                btnNext.setEnabled(false);
                return;
            }
        }
        if (TextUtils.isEmpty(amount)) {
            btnNext.setEnabled(false);
            return;
        }


        btnNext.setEnabled(true);
    }

    @Override
    public void showCreditRecords(List<CreditRecord> creditRecords) {

    }

    @Override
    public void showCreditError(String errorMessage) {

    }

    @Override
    public void showCreditInfo(CreditInfo creditInfo) {
        hideLoading();
        // Loading is hidden even for a null reply, which ends the flow without navigation.
        if (creditInfo == null) {
            return;
        }
        // The confirm screen gets the server reply, the selected bank and the submitted info as
        // extras under info, bank and commitInfo.
        Intent intent = new Intent(PayCreditCardAddActivity.this, PayCreditCardConfirmActivity.class);
        intent.putExtra("info", creditInfo);
        intent.putExtra("bank", bank);
        intent.putExtra("commitInfo", commitInfo);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_credit_card;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Picks the province with this name as the default. province is read right after the loop,
        // so the country list has to contain that name.
        List<Province> provinces = CityUtil.getCountry(this).getProvinces();
        for (int i = 0; i < provinces.size(); i++) {
            Province p = provinces.get(i);
            if (p.getProvinceName().equals("四川省")) {
                province = p;
                break;
            }
        }
        // These defaults are set before bindTextWatchers runs, so they do not call
        // updateNextButton.
        etProvince.setText(province.getProvinceName());
        etCity.setText(province.getCitys().get(0).getCitysName());
        etSubbranch.setText(etCity.getText() + "支行");
        // The user amount is divided by 100 for display; for example, 12345 becomes 123.45 before
        // formatting.
        etBalance.setText(MiscUtils.formatMoney(AppUtils.getUser().getAmount() / 100.0F));
        titleBar.setOnRightTextClickListener(this::onTitleRightClick);
        etProvince.setOnClickListener(this::onProvinceClick);
        etCity.setOnClickListener(this::onCityClick);
        tvBank.setOnClickListener(this::onBankClick);
        btnNext.setOnClickListener(this::onNextClick);
        //省、市和银行选择事件的监听
        Disposable provinceDis = RxBus.getInstance().toObservable(SelectProvince.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onProvinceSelected(event));
        // Each handler observes on the main thread because it updates views.
        Disposable cityDis = RxBus.getInstance().toObservable(SelectCity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onCitySelected(event));
        Disposable bankDis = RxBus.getInstance().toObservable(SelectBank.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onBankSelected(event));

        // The subscriptions go into compositeDisposable, which onDestroy clears, so picker events
        // stop reaching a destroyed screen.
        compositeDisposable.add(provinceDis);
        compositeDisposable.add(cityDis);
        compositeDisposable.add(bankDis);
        bindTextWatchers();
        // Registered after the text watchers. A view keeps one click listener, so this is the
        // handler that a tap on the next button runs.
        btnNext.setOnClickListener(this::onCommitClick);
        ((App) getApplication()).register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        ((App) getApplication()).unregister(this);
    }
}
