/*
 * Collects and checks identity-card details for opening an account, prefilled from an IdPicInfo
 * passed in the launching intent. It then asks the injected BankSignPresenter to open the account
 * with those details and the two photo paths from the same intent. The start and end date views
 * are filled from a date picker, and the long-term checkbox stands in for the end date.
 * showAccountId then forwards the same intent, with its extras, to AccountUploadFacePicActivity,
 * adding the new user id and the edited card info. A second presenter, built by hand, loads common
 * info into the commonInfo field, and the activity passes itself to App.popStack on setup and to
 * App.removeActivity on destroy.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.contract.CommonInfoContract;
import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import contract.BankSignView;

/**
 * Acts as the view for both presenters: CommonInfoContract.View receives showCommonInfo, and
 * BankSignView receives showAccountId.
 */
public class AccountInfoActivity extends BaseActivity implements CommonInfoContract.View, BankSignView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_nation)
    EditText etNation;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.tv_start_period)
    TextView tvStartPeriod;
    @BindView(R.id.tv_end_period)
    TextView tvEndPeriod;
    @BindView(R.id.cbx_long_period)
    CheckBox cbxLongPeriod;
    @BindView(R.id.et_issue)
    EditText etIssue;
    /**
     * Bound to the et_addr view; its text is the card address that submitInfo checks and stores as
     * addr.
     */
    @BindView(R.id.et_addr)
    EditText etProvince;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_return)
    Button btnReturn;
    @BindView(R.id.et_phone)
    EditText etPhone;

    CommonInfoPresenter commonInfoPresenter;
    private IdPicInfo idPicInfo;
    CommonInfo commonInfo;
    /**
     * The start view sets this to 1 and the end view sets it to 2 just before calling
     * showTimePicker; the picker callback reads it to choose which view gets the date.
     */
    private int periodType;//起始日期/截止日期
    /**
     * End date restored when the long-term box is cleared. It is set from the incoming certPeriod
     * and from the end view in submitInfo, but not by the picker.
     */
    String endPeriod;
    /**
     * Read from the launching intent and passed unchanged to openAccount.
     */
    String frontPicPath, backPicPath;
    @Inject
    BankSignPresenter bankSignPresenter;

    /**
     * Date last chosen in either picker, shared by both, so the next picker opens at it. It is
     * null until the first choice.
     */
    private Calendar periodCalendar;

    private List<String> periodItems = new ArrayList<>();

    private void onEndPeriodClick(View view) {
        periodType = 2;
        showTimePicker();
    }

    /**
     * Checks the fields in a fixed order: name, sex, nation, address, ID number, issuing office,
     * start date, end date. It stops at the first gap with a toast naming it, and only when all
     * pass does it copy them into idPicInfo and call openAccount.
     */
    private void submitInfo(View view) {
        String name = etName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return;
        }
        String sex = etSex.getText().toString();
        if (StringUtils.isEmpty(sex)) {
            ToastUtil.show("请输入性别");
            return;
        }
        String nation = etNation.getText().toString();
        if (StringUtils.isEmpty(nation)) {
            ToastUtil.show("请输入民族");
            return;
        }
        String addr = etProvince.getText().toString();
        if (StringUtils.isEmpty(addr)) {
            ToastUtil.show("请输入身份证住址");
            return;
        }
        String id = etIdNo.getText().toString();
        if (StringUtils.isEmpty(id)) {
            ToastUtil.show("请输入证件号码");
            return;
        }
        String issue = etIssue.getText().toString();
        if (StringUtils.isEmpty(issue)) {
            ToastUtil.show("请输入证件签发机关");
            return;
        }
        String startPeriod = tvStartPeriod.getText().toString();
        // If the start view still holds this literal, no date was picked, since the picker
        // replaces it with a formatted date.
        if (startPeriod.equals("起始日期")) {
            ToastUtil.show("请选择证件起始日期");
            return;
        }
        String endPeriods = tvEndPeriod.getText().toString();
        // A missing end date is allowed only while the long-term box is checked.
        if (endPeriods.equals("截止日期") && !cbxLongPeriod.isChecked()) {
            ToastUtil.show("请选择证件截止日期");
            return;
        }
        String certEnd;
        // Example: start 20200101 with the box checked gives certPeriod 20200101-长期. Unchecked
        // with end 20300101, it gives 20200101-20300101, and endPeriod becomes 20300101.
        if (cbxLongPeriod.isChecked()) {
            certEnd = "长期";
        } else {
            endPeriod = endPeriods;
            certEnd = endPeriod;
        }

        idPicInfo.setUserName(name);
        idPicInfo.setAddr(addr);
        idPicInfo.setSex(sex);
        idPicInfo.setNation(nation);
        idPicInfo.setCertNo(id);
        idPicInfo.setCertPeriod(startPeriod + "-" + certEnd);
        idPicInfo.setIssue(issue);
        // No work address is collected here; it is set empty and passed to openAccount as such.
        idPicInfo.setWorkAddr("");

        // The end date sent here is the end view's text as shown, while certPeriod above uses
        // certEnd.
        bankSignPresenter.openAccount(idPicInfo.getUserName(),idPicInfo.getCertNo(),startPeriod,endPeriods,idPicInfo.getAddr(),idPicInfo.getWorkAddr(),issue,frontPicPath,backPicPath);
    }

    private void onReturnClick(View view) {
        finish();
    }

    /**
     * Builds a new picker on every call. The callback stores the chosen date in periodCalendar and
     * writes it, formatted by FormatUtils, to the start or end view according to periodType, so
     * callers must set periodType first.
     */
    private void showTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                periodCalendar = calendar;
                if (periodType == 1) {
                    tvStartPeriod.setText(FormatUtils.formatDate(date));
                } else if (periodType == 2) {
                    tvEndPeriod.setText(FormatUtils.formatDate(date));
                }
            }
        }).build();
        pvTime.setDate(periodCalendar);
        pvTime.show();
    }

    private void onStartPeriodClick(View view) {

        periodType = 1;
        showTimePicker();

    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return bankSignPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    /**
     * Fills bankSignPresenter through the activity component; submitInfo and createPresenter
     * depend on it.
     */
    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        // Null when no card info was passed; an empty IdPicInfo is then created below so
        // submitInfo has an object to fill.
        idPicInfo = (IdPicInfo) intent.getSerializableExtra("info");

        // Built directly rather than injected, so this class attaches it here and destroys it in
        // onDestroy itself.
        commonInfoPresenter = new CommonInfoPresenter(new CommonInfoInteractor(RetrofitManager.getInstance().getApiService()));
        commonInfoPresenter.attachView(this);
        // The answer arrives in showCommonInfo.
        commonInfoPresenter.loadCommonInfo("", "", false);
        frontPicPath = intent.getStringExtra("frontPicPath");
        backPicPath = intent.getStringExtra("backPicPath");

        if (idPicInfo != null) {
            etName.setText(idPicInfo.getUserName());
            etSex.setText(idPicInfo.getSex());
            etNation.setText(idPicInfo.getNation());
            etProvince.setText(idPicInfo.getAddr());
            etIdNo.setText(idPicInfo.getCertNo());
            // Example: certPeriod 20200101-20300101 splits into start 20200101 and end 20300101. A
            // value without a hyphen leaves both date views as they were.
            if (idPicInfo.getCertPeriod().contains("-")) {
                String[] strs = idPicInfo.getCertPeriod().split("-");
                tvStartPeriod.setText(strs[0]);
                endPeriod = strs[1];
                tvEndPeriod.setText(endPeriod);
            }
            etIssue.setText(idPicInfo.getIssue());
        } else {
            idPicInfo = new IdPicInfo();
        }

        // When checked, the end view shows 长期. When unchecked, it shows endPeriod or, if that is
        // empty, the 截止日期 prompt, which submitInfo treats as no end date.
        cbxLongPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tvEndPeriod.setText("长期");
                } else {
                    if (StringUtils.isNotEmpty(endPeriod)) {
                        tvEndPeriod.setText(endPeriod);
                    } else {
                        tvEndPeriod.setText("截止日期");
                    }
                }
            }
        });

        tvStartPeriod.setOnClickListener(view -> onStartPeriodClick(view));

        tvEndPeriod.setOnClickListener(view -> onEndPeriodClick(view));

        btnNext.setOnClickListener(view -> submitInfo(view));

        btnReturn.setOnClickListener(view -> onReturnClick(view));

        ((App) getApplication()).popStack(this);
    }

    /**
     * Only stores the loaded info; the refresh flag is not read.
     */
    @Override
    public void showCommonInfo(boolean refresh, CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * Reuses the launching intent, so its extras, including the photo paths and the incoming card
     * info, travel on; only the target class and the two added extras change.
     */
    @Override
    public void showAccountId(AccountId accountId) {
        Intent intent = getIntent();
        intent.setClass(this, AccountUploadFacePicActivity.class);
        // as text: the face, card and SMS screens read it with getStringExtra
        intent.putExtra("userId", String.valueOf(accountId.getUserId()));
        intent.putExtra("card_info_key", idPicInfo);
        startActivity(intent);
    }

    /**
     * Destroys the hand-built presenter after BaseActivity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
        commonInfoPresenter.onDestroy();
    }
}
