/*
 * Lets the user bind a payment account from a payment number typed into a text field and a company
 * chosen from the list the caller passes in, then asks the payment presenter to look that account
 * up. initData reads the type and the company list from the intent before building the views, and
 * onResume redraws the company label from selectedIndex. The company picker is a separate screen,
 * started for a result under request code 2001, that hands back a new index. When the presenter
 * answers through showPayAccountDetail, the screen opens the bill detail for that account and
 * closes itself.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.bean.payment.LifePayCompany;
import com.seldelin.psbc.mvp.contract.PaymentContract;
import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class PayAddAccountActivity extends BaseActivity implements View.OnClickListener, PaymentContract.View {
    @Inject
    PaymentPresenter paymentPresenter;
    private TitleBarView titleBar;
    private View companyNameLayout;
    private TextView payNumNameText;
    private EditText payNumEdit;
    private Button commitButton;
    private boolean created;
    /**
     * Company list from the lifeCompanyList extra; it may be null when the extra is missing, and
     * refreshCompanyName and bindAccount both check for that before indexing it.
     */
    private List<LifePayCompany> companies;
    /**
     * Index into companies of the chosen company; it starts at 0, so the first entry is the
     * default, and only a picker result changes it.
     */
    private int selectedIndex = 0;
    /**
     * Bill type from the type extra, default 0; it sets the title, goes to the presenter and is
     * forwarded to the bill detail screen.
     */
    private int type;
    private boolean isEmpty;
    /**
     * Sends the whole list and the current index so the picker can mark what is selected; request
     * code 2001 must match the check in onActivityResult.
     */
    private void openCompanyPicker() {
        Intent intent = new Intent(this, PaySelectCompanyActivity.class);
        intent.putExtra("lifeCompanyList", (Serializable) companies);
        intent.putExtra("selectedItem", selectedIndex);
        startActivityForResult(intent, 2001);
    }

    private void refreshCompanyName() {
        // With no company nothing is drawn, so the label keeps its layout text.
        if (companies == null || companies.isEmpty()) {
            return;
        }
        LifePayCompany company = companies.get(selectedIndex);
        payNumNameText.setText(company.getRealName());
        // With a single company there is nothing to pick, so the arrow is removed and the row
        // cannot be tapped; with 3 companies the arrow shows and a tap opens the picker.
        if (companies.size() > 1) {
            payNumNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right), null);
            companyNameLayout.setClickable(true);
        } else {
            payNumNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            companyNameLayout.setClickable(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_add_account;
    }

    private void initView() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        companyNameLayout = findViewById(R.id.layout_company_name);
        payNumNameText = (TextView) findViewById(R.id.tv_paynum_name);
        payNumEdit = (EditText) findViewById(R.id.et_paynum_num);
        commitButton = (Button) findViewById(R.id.btn_paynum_commit);
        // The title depends only on type, so types other than 1, 2 and 6 get an empty title.
        titleBar.setTitleText(PayListActivity.getTitleByType(this, type));

        commitButton.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);

        payNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: two spaces trim to an empty string and
                // keep commit disabled.
                if (s == null || s.toString().trim().isEmpty()) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the injected field, so it is null until initViews has injected it.
        return paymentPresenter;
    }

    @Override
    public void initData(Bundle bundle) {
        isEmpty = getIntent().getBooleanExtra("isEmpty", false);
        type = getIntent().getIntExtra("type", 0);
        companies = (List<LifePayCompany>) getIntent().getSerializableExtra("lifeCompanyList");
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves the selection as it was; if the result
        // lacks selectedItem, the current index is kept.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            selectedIndex = data.getIntExtra("selectedItem", selectedIndex);
            // Only the label text changes here; the arrow and clickability are reapplied by
            // refreshCompanyName when onResume runs after the result is delivered.
            payNumNameText.setText(companies.get(selectedIndex).getRealName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_company_name:
                openCompanyPicker();
                break;
            case R.id.btn_paynum_commit:
                // Input is checked again on tap, so blank text gets a toast rather than a request.
                if (payNumEdit.getText() == null || payNumEdit.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("名称不能为空");
                } else {
                    bindAccount();
                }
                break;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the picker, so the label always
        // matches selectedIndex.
        refreshCompanyName();
    }
    /**
     * Needs at least one company, because the request carries the selected company's code; the
     * answer arrives in showPayAccountDetail.
     */
    private void bindAccount() {
        if (companies == null || companies.isEmpty()) {
            ToastUtil.showToast("请选择缴费单位");
            return;
        }
        showLoading("绑定中...");
        // The payment number is sent as typed, without trimming.
        paymentPresenter.loadPayAccount(type, payNumEdit.getText().toString(),
                companies.get(selectedIndex).getCode());
    }

    @Override
    public void showPayAccountDetail(LifePayAccount account) {
        // Clears the loading indicator that bindAccount showed before moving on.
        hideLoading();
        openBillDetail(account);
    }

    private void openBillDetail(LifePayAccount account) {
        Intent intent = new Intent(this, PayBillDetailActivity.class);
        // Type travels with the account so the detail screen can send it to the presenter when it
        // creates an order.
        intent.putExtra("type", type);
        intent.putExtra("account", account);
        startActivity(intent);
        finish();//选完需要把自已关闭
    }

    /**
     * The remaining contract callbacks are left empty; this screen only reacts to
     * showPayAccountDetail.
     */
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

    }
}
