/*
 * Shows the bill of one payment account, handed over in the account extra, and lets the user turn
 * it into a payment order. initData reads type and account, finds the views, then fills them in
 * showAccount; a positive amount enables commit, while zero or less shows the empty-bill text
 * instead. Commit asks the presenter to create an order, and showHeXinPayOrder opens the order
 * payment screen under request code 10011. A RESULT_OK answer from that screen closes this one.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.contract.PaymentContract;
import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

public class PayBillDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
        , View.OnClickListener, PaymentContract.View {
    private View layoutTop;
    private View layoutBottom;
    private TitleBarView titleBar;
    private TextView emptyBillText;
    private View moneyLayout;
    private TextView moneyText;
    private TextView payeeText;
    private TextView numText;
    private TextView nameText;
    private CheckBox agreeCheck;
    private TextView policyText;
    private Button commitButton;
    @Inject
    PaymentPresenter paymentPresenter;
    /**
     * Account shown on this screen, set once from the account extra in initData; its amount
     * decides whether commit can be enabled.
     */
    private LifePayAccount account;
    private int type;

    /**
     * A null order is ignored: the loading indicator has already been hidden, but no screen opens.
     */
    private void openOrderPay(HeXinPayOrder order) {
        if (order != null) {
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra("orderToPay", order);
            startActivityForResult(intent, 10011);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment closes the detail; a cancelled one leaves it open so the user
        // can try again.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            finishPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_bill_detail;
    }

    private void showAccount() {
        if (account != null) {
            // The title bar shows the account nickname in place of the type name.
            titleBar.setTitleText(account.getAccountNickName());
            if (Float.compare(account.getMoney(), 0) > 0) {
                // The stored amount is divided by 100 and turned into text before it goes into the
                // formatted string resource.
                String money = getString(R.string.pay_bill_detail_tv_bill_money, account.getMoney() / 100 + "");
                SpannableStringBuilder ssb = new SpannableStringBuilder(money);
                // The 33dp size covers the text up to the first 元 character, so the formatted
                // string must contain it; otherwise indexOf gives -1, which setSpan rejects.
                ssb.setSpan(new AbsoluteSizeSpan(33, true), 0, money.indexOf("元"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                moneyText.setText(ssb);
                moneyLayout.setVisibility(View.VISIBLE);
                emptyBillText.setVisibility(View.GONE);
                commitButton.setEnabled(true);
            } else {
                // A zero or negative amount means nothing is due: the empty text replaces the
                // amount and commit stays off.
                emptyBillText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                commitButton.setEnabled(false);
            }
            payeeText.setText(account.getPayeeName());
            numText.setText(account.getPayNum());
            nameText.setText(account.getPayName());
        }
    }

    private void initView() {
        layoutTop = findViewById(R.id.layout_top);
        layoutBottom = findViewById(R.id.layout_bottom);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        emptyBillText = (TextView) findViewById(R.id.tv_bill_empty);
        moneyLayout = findViewById(R.id.layout_money);
        moneyText = (TextView) findViewById(R.id.tv_bill_money);
        payeeText = (TextView) findViewById(R.id.tv_bill_payee);
        numText = (TextView) findViewById(R.id.tv_bill_num);
        nameText = (TextView) findViewById(R.id.tv_bill_name);
        agreeCheck = (CheckBox) findViewById(R.id.cb_agree);
        policyText = (TextView) findViewById(R.id.tv_policy);
        commitButton = (Button) findViewById(R.id.btn_bill_commit);

        agreeCheck.setOnCheckedChangeListener(this);
        policyText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // The right title text leads to the payment records for this type.
        titleBar.setOnRightTextClickListener(view -> openPaymentRecord(view));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox only toggles commit when an amount is due; with zero the button stays
        // disabled whether or not the box is checked.
        if (Float.compare(account.getMoney(), 0) > 0) {
            commitButton.setEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bill_commit:
                // Sends the undivided amount and the pay number; createOrder turns the amount into
                // an int.
                createOrder(account.getMoney(), account.getPayNum());
                break;
            case R.id.tv_policy:
                // The page address is a base taken from a string resource with a fixed path
                // appended.
                openWebPage(getString(R.string.service_protocol_url) + "/service_protocol/livingExpenses_service_protocol.html");
                break;
        }
    }

    private void finishPage() {
        finish();
    }

    private void createOrder(float money, String payNum) {
        showLoading("生成订单...");
        // The cast drops any fraction, so 99.9 would be sent as 99; the presenter's reply arrives
        // in showHeXinPayOrder.
        paymentPresenter.createPayOrder(type, payNum, (int) money);
    }

    private void openPaymentRecord(View view) {
        Intent intent = new Intent(this, PaymentRecordActivity.class);
        // Only type is passed, whereas the list screen also adds whereFrom.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return paymentPresenter;
    }

    @Override
    public void initData(Bundle bundle) {
        type = getIntent().getIntExtra("type", 0);
        account = (LifePayAccount) getIntent().getSerializableExtra("account");
        initView();
        // Runs after initView because showAccount writes to the views that initView finds.
        showAccount();
    }

    @Override
    public void showPayAccountDetail(LifePayAccount payAccount) {

    }

    @Override
    public void showCardList(LifeCardList cardList) {

    }

    @Override
    public void showPayAccount(LifePayAccount account) {

    }

    @Override
    public void onPaymentSuccess() {

    }

    @Override
    public void showHeXinPayOrder(HeXinPayOrder order) {
        // Clears the loading indicator that createOrder showed before navigating.
        hideLoading();
        openOrderPay(order);
    }
}
