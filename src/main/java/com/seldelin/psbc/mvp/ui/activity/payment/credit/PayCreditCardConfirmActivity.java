/*
 * Shows a read-only summary of a credit card repayment and starts payment for it. initData reads
 * the CreditInfo, Bank and CreditCommitInfo extras and fills the views. The submit button checks
 * the points balance, then asks CreditCardPresenter to create the order; the order number comes
 * back through showCreditError and is sent to OrderPayActivity. The payment screen's answer
 * arrives in onActivityResult, which opens PayCreditResultActivity, and the activity registers
 * itself with App in initData and unregisters in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.contract.CreditCardContract;
import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PayCreditCardConfirmActivity extends BaseActivity implements CreditCardContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.layout_company_name)
    RelativeLayout layoutCompanyName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_subbranch)
    TextView etSubbranch;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    CreditCardPresenter cardPresenter;
    @BindView(R.id.tv_profit_money)
    TextView tvProfitMoney;

    /**
     * Set from the launching intent in initData. onSubmitClick uses creditInfo for the balance
     * check and commitInfo as the request body.
     */
    CreditInfo creditInfo;
    Bank bank;
    CreditCommitInfo commitInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_credit_card;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return cardPresenter;
    }

    @Override
    public void initViews() {
        // Fills cardPresenter from the activity component; until this runs, the field is null.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three extras must be present: bank is dereferenced right away and creditInfo by
        // every view below, so a missing one throws NullPointerException.
        creditInfo = (CreditInfo) getIntent().getSerializableExtra("info");
        bank = (Bank) getIntent().getSerializableExtra("bank");
        commitInfo = (CreditCommitInfo) getIntent().getSerializableExtra("commitInfo");
        // An isMain of 0 shows the llSelect block and 1 hides it; any other value leaves the
        // visibility the layout sets.
        if (bank.getIsMain() == 0) {
            llSelect.setVisibility(View.VISIBLE);
        } else if (bank.getIsMain() == 1) {
            llSelect.setVisibility(View.GONE);
        }
        // Money fields are divided by 100 for display, so a stored 12345 is formatted from 123.45.
        tvAmount.setText(MiscUtils.formatNumber(creditInfo.getMoney() / 100f));
        tvBalance.setText(MiscUtils.formatNumber(creditInfo.getProfitMoney() / 100f));
        tvBank.setText(creditInfo.getBankName());
        tvCardNo.setText(creditInfo.getCardNo());
        tvName.setText(creditInfo.getPayeeName());
        tvProvince.setText(creditInfo.getProvince());
        tvCity.setText(creditInfo.getCity());
        etSubbranch.setText(creditInfo.getBranchBankName());
        // The fee rate is a fraction multiplied by 100, so a profit of 0.006 is shown as 0.6
        // before the percent sign.
        tvProfitMoney.setText("* 信用卡还款需要收取" + MiscUtils.formatNumber(creditInfo.getProfit() * 100f) + "%的通道使用费");
        btnNext.setOnClickListener(this::onSubmitClick);
        ((App) getApplication()).addActivity(this);
    }

    private void onSubmitClick(View v) {
        TCAgent.onEvent(this, "生活缴费-信用卡还款-提交订单");
        // The check adds the undivided money and profitMoney and compares the sum with the user's
        // amount. For example, 10000 + 60 = 10060 against a balance of 10000 stops here with a
        // toast and sends nothing.
        if (creditInfo.getMoney() + creditInfo.getProfitMoney() > AppUtils.getUser().getAmount()) {
            ToastUtil.show("积分余额不足");
            return;
        }
        // The loading indicator stays up until showCreditError hides it.
        showLoading("");
        cardPresenter.submitCreditCheck(commitInfo);
    }

    @Override
    public void showCreditInfo(CreditInfo creditInfo) {

    }

    @Override
    public void showCreditRecords(List<CreditRecord> records) {

    }

    /**
     * CreditCardPresenter.submitCreditCheck hands the new order number here; OrderPayActivity pays
     * by serial number, so it goes as the order's one serial number too. Request code 10011
     * must match the check in onActivityResult.
     */
    @Override
    public void showCreditError(String orderNum) {
        hideLoading();
        HeXinPayOrder order = new HeXinPayOrder();
        order.setOrderNumber(orderNum);
        order.setSerialNumber(Collections.singletonList(orderNum));
        Intent intent = new Intent(PayCreditCardConfirmActivity.this, OrderPayActivity.class);
        intent.putExtra("orderToPay", order);
        startActivityForResult(intent, 10011);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            // res stays -1 when no data intent or no payResult extra came back, and with RESULT_OK
            // that is treated as a cancelled payment.
            int res = -1;
            if (data != null) {
                res = data.getIntExtra("payResult", -1);
            }
            // Any other result code, such as the one Android returns when the user backs out of
            // OrderPayActivity, does nothing and leaves this screen showing.
            if (resultCode == RESULT_OK) {
                if (res == 1) {
                    // The values 1 and 0 are passed on unchanged as the result extra that
                    // PayCreditResultActivity reads; this screen stays open beneath it.
                    startActivity(new Intent(this, PayCreditResultActivity.class).putExtra("result", 1));
                } else if (res == 0) {
                    startActivity(new Intent(this, PayCreditResultActivity.class).putExtra("result", 0));
                } else if (res == -1) {
                    ToastUtil.show("取消支付");
                }
            }
        }
    }

    /**
     * Pairs with addActivity in initData so the App's activity list does not keep this finished
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }
}
