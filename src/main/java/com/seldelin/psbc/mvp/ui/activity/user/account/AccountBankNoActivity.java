/*
 * Collects the bank card and personal details needed to continue opening an account, then forwards
 * them to AccountSendCodeActivity. A CommonInfoPresenter loads the server configuration into
 * showCommonInfo. That call fills the card type, bank and tax residency lists that the option
 * pickers show. The occupation is chosen on SelectOccTypeListActivity and comes back through
 * RxBus, not as an activity result. On Next, submitBankInfo checks every required field and checks
 * the occupation against the age and sex in the ID info. It then reuses the launching intent, adds
 * the chosen codes and input text, and starts the next screen.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.contract.CommonInfoContract;
import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;
import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.dialog.CustomDialog;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.util.IdCardNumberUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AccountBankNoActivity extends BaseActivity implements CommonInfoContract.View {
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_open_org)
    EditText tvOpenOrg;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.tv_sc)
    TextView tvSc;

    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_revenue_type)
    TextView tvRevenueType;
    @BindView(R.id.et_work_addr)
    EditText etWordAddr;
    /**
     * Bound to the tv_bank_phone id, but it is an editable field holding the phone number reserved
     * with the bank.
     */
    @BindView(R.id.tv_bank_phone)
    EditText etBankPhone;

    @BindView(R.id.tv_tips)
    View tvTips;

    /**
     * Read from the input only when Next is pressed.
     */
    String bankCardNo;
    /**
     * Each chosen CodeValue stays null until the user picks one, and submitBankInfo will not
     * proceed while any of them is null.
     */
    CommonInfo.CodeValue cardType;
    CommonInfo.CodeValue bank;
    CommonInfo.CodeValue taxType;
    CommonInfo.CodeValue occupation;

    private CommonInfoPresenter presenter30;


    private List<CommonInfo.CodeValue> revenueTypes;
    /**
     * Created eagerly, unlike cardTypeNames and bankNames, so onRevenueTypeClick can test it
     * before any configuration has loaded.
     */
    private List<String> revenueTypeNames = new ArrayList<String>();

    /**
     * Holds at most one message dialog; showMessageDialog replaces it and onDestroy dismisses it.
     */
    CustomDialog dialog;

    private void onSupportBankClick(View view) {
        UiUtils.startActivity(this, SupportBankListActivity.class);
    }

    @Override
    public void showCommonInfo(boolean success, final CommonInfo commonInfo) {

        if (commonInfo == null) {
            return;
        }

        // Kept so onBankSelected and onCardTypeSelected can index the original CodeValue lists.
        this.commonInfo = commonInfo;


        revenueTypes = commonInfo.getTaxFlag();


        cardTypeNames = new ArrayList<String>();
        bankNames = new ArrayList<String>();
        List<CommonInfo.CodeValue> banks = commonInfo.getBindBankCode();
        for (CommonInfo.CodeValue bank : banks) {
            bankNames.add(bank.getValue());
        }

        List<CommonInfo.CodeValue> cardts = commonInfo.getBindCardType();
        for (CommonInfo.CodeValue SelectCardType : cardts) {
            cardTypeNames.add(SelectCardType.getValue());

        }
        for (CommonInfo.CodeValue revenueType : revenueTypes) {
            revenueTypeNames.add(revenueType.getValue());
        }
        // Preselects the first tax residency type, so the user can submit without opening that
        // picker.
        if (ListUtils.isNotEmpty(revenueTypeNames)) {
            taxType = revenueTypes.get(0);
            tvRevenueType.setText(taxType.getValue());
        }
    }

    private CommonInfo commonInfo;

    private List<String> cardTypeNames;
    private List<String> bankNames;

    IdPicInfo idPicInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // May be null; submitBankInfo then skips the age and sex check on the occupation.
        idPicInfo = (IdPicInfo) intent.getSerializableExtra("card_info_key");

        Log.e("XMM", "info=" + idPicInfo);

        // Built here by hand because createPresenter returns null. It is attached before
        // loadCommonInfo so the result can reach showCommonInfo.
        presenter30 = new CommonInfoPresenter(new CommonInfoInteractor(RetrofitManager.getInstance().getApiService()));
        presenter30.attachView(this);
        //获取后台通用配置
        presenter30.loadCommonInfo("", "", false);

        tvSc.setOnClickListener(v -> onSupportBankClick(v));
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                sb.append("1、16岁以下及55岁以上女性、60岁以上男性的已退休人员，请选择职业为“不便分类的其他从业人员”。\n");
                sb.append("2、其他年龄人员，请根据实际情况选择职业。");
                showMessageDialog(sb.toString());
            }
        });
        // Passes the launching intent so its existing extras, such as card_info_key, go forward
        // with the new ones.
        btnNext.setOnClickListener(v -> submitBankInfo(intent, v));
        tvProfession.setOnClickListener(this::onProfessionClick);
        tvRevenueType.setOnClickListener(this::onRevenueTypeClick);
        tvCardType.setOnClickListener(this::onCardTypeClick);
        tvBankName.setOnClickListener(this::onBankClick);
        // The occupation does not come back as an activity result. It arrives as a CommonInfo.CodeValue event
        // on RxBus.
        RxBus.getDefault().subscribe(CommonInfo.CodeValue.class, this::onOccupationSelected);

        ((App) getApplication()).popStack(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and closes any open message dialog so neither outlives this
        // screen.
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
        if (presenter30 != null) {
            presenter30.onDestroy();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void initViews() {

    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // The real presenter is created and released by hand in initData and onDestroy.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cardno;
    }


    /**
     * Checks run in a fixed order, and the first empty or unchosen field shows a toast and stops.
     * The opening organization field is never checked and is sent even when empty.
     */
    private void submitBankInfo(Intent intent, View v) {
        bankCardNo = etCardNo.getText().toString();

        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtil.showToast("请输入银行卡号");
            return;
        }

        if (cardType == null) {
            ToastUtil.showToast("请选择卡类型");
            return;
        }
        if (bank == null) {
            ToastUtil.showToast("请选择银行");
            return;
        }

        if(occupation == null){
            ToastUtil.showToast("请选择职业");
            return;
        }

        if(taxType == null){
            ToastUtil.showToast("请选择税收居民类型");
            return;
        }

        String workAddr = etWordAddr.getText().toString();
        if(StringUtils.isEmpty(workAddr)){
            ToastUtil.showToast("请输入工作地址");
            return;
        }

        String phone = etBankPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入银行预留手机号");
            return;
        }

        Log.e("XMM","职业="+occupation+" info="+idPicInfo);
        // 按证件年龄和性别校验职业代码 80000 是否选择得当
        if(idPicInfo!= null) {
            // The age comes from the certificate number, and the sex from the ID info itself.
            int age = IdCardNumberUtils.getAgeFromIdCard(idPicInfo.getCertNo());
            Log.e("XMM","age="+age+" sex="+idPicInfo.getSex());
            // Rules for occupation code 80000: under 16 it must be chosen. For men aged 16 to 60
            // it must not be chosen, and above 60 it must be. For women the limit is 55 instead of
            // 60. For example, a man aged 30 with 80000 gets the dialog, and so does a woman aged
            // 58 with any other code. For any other sex value, only the under-16 rule applies.
            if (age < 16 &&
                    !occupation.getCode().equals("80000")) {
                showMessageDialog("请核实职业信息是否准确。");
                return;
            }
            if ("男".equals(idPicInfo.getSex())) {
                if (age >= 16 && age <= 60 &&
                        occupation.getCode().equals("80000")) {
                    showMessageDialog("请核实职业信息是否准确。");
                    return;
                } else if (age > 60 && !occupation.getCode().equals("80000")) {
                    showMessageDialog("请核实职业信息是否准确。");
                    return;
                }
            } else if ("女".equals(idPicInfo.getSex())) {
                if (age >= 16 && age <= 55 &&
                        occupation.getCode().equals("80000")) {
                    showMessageDialog("请核实职业信息是否准确。");
                    return;
                } else if (age > 55 && !occupation.getCode().equals("80000")) {
                    showMessageDialog("请核实职业信息是否准确。");
                    return;
                }
            }
        }

        // The bankName extra carries the bank's code, not its display name.
        intent.setClass(this, AccountSendCodeActivity.class);
        intent.putExtra("bankNo", bankCardNo);
        intent.putExtra("bankName", bank.getCode());
        intent.putExtra("cardType", cardType.getCode());
        intent.putExtra("openOrg", tvOpenOrg.getText().toString());
        intent.putExtra("taxType", taxType.getCode());
        intent.putExtra("occType", occupation.getCode());

        intent.putExtra("workAddr",workAddr);
        intent.putExtra("bankPhone",phone);

        startActivity(intent);
    }

    private void onProfessionClick(View v) {
        startActivity(new Intent(this, SelectOccTypeListActivity.class));
    }

    private void onRevenueTypeClick(View v) {
        if (ListUtils.isEmpty(revenueTypeNames)) {
            return;
        }
        showRevenueTypePicker();
    }

    private void onCardTypeClick(View v) {
        showCardTypePicker();
    }

    private void onBankClick(View v) {
        showBankPicker();
    }

    /**
     * Every CodeValue posted on RxBus is taken as the chosen occupation and shown by its value.
     */
    private void onOccupationSelected(CommonInfo.CodeValue occ) throws Exception {
        occupation = occ;
        tvProfession.setText(occ.getValue());
    }

    /**
     * options1 indexes bankNames, which has the same order as getBindBankCode, so the chosen row
     * maps to the matching CodeValue.
     */
    private void onBankSelected(int options1, int option2, int options3, View v) {
        bank = commonInfo.getBindBankCode().get(options1);
        tvBankName.setText(bank.getValue());
    }

    private void onCardTypeSelected(int options1, int option2, int options3, View v) {
        cardType = commonInfo.getBindCardType().get(options1);
        tvCardType.setText(cardType.getValue());
    }

    private void onRevenueTypeSelected(int options1, int option2, int options3, View v) {
        taxType = revenueTypes.get(options1);
        tvRevenueType.setText(taxType.getValue());
    }


    /**
     * A new picker is built on each click and opens at the first row.
     */
    private void showBankPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, this::onBankSelected)
                .setSelectOptions(0)
                .build();

        pickerView.setPicker(bankNames);
        pickerView.show();
    }

    private void showCardTypePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, this::onCardTypeSelected)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(cardTypeNames);
        pickerView.show();
    }

    private void showRevenueTypePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, this::onRevenueTypeSelected)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(revenueTypeNames);
        pickerView.show();
    }

    /**
     * Any dialog still showing is dismissed before the new one is created, so only one message is
     * visible at a time.
     */
    private void showMessageDialog(String msg){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new CustomDialog(this);
        dialog.setTitleAndContent("提示", msg);
        dialog.show();
    }
}
