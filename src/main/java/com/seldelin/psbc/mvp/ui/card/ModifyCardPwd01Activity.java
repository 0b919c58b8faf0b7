/*
 * Handles the first step of changing a card password: it shows the card number, has an SMS code
 * sent for the user's account, and verifies the code typed in before opening
 * ModifyCardPwd02Activity. initData reads the Card extra, builds a hint containing the last four
 * phone digits in blue, and wires the code button and the Next button. A tap on the code button
 * asks the presenter to send a code; onSendCodeSuccess then shows the hint and starts the
 * countdown. Next, which is enabled only while the code field is non-empty, shows loading and asks
 * the presenter to verify. onVerifyCodeSuccess passes the code and the card on as the "str" and
 * "card" extras.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Card;
import com.seldelin.psbc.mvp.bean.VerifyPhone;
import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import contract.SendVerifyCodeView;

public class ModifyCardPwd01Activity extends BaseActivity implements SendVerifyCodeView {

    @Inject
    SendVerifyCodePresenter presenter;
    Card card;
    /**
     * Built once in initData, but shown only after a code has been sent successfully.
     */
    SpannableStringBuilder hintText;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tl_code)
    TimerLayout tlCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Any text at all enables Next; length and format are left to the presenter's verification.
     */
    private void updateNextButtonState() {
        if (!TextUtils.isEmpty(etCode.getText().toString())) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Routes taps from both tl_code and btn_next; each path ends in trackViewOnClick.
     */
    @SensorsDataInstrumented
    private void onClick(View view) {
        if (view.getId() == R.id.tl_code) {
            // While the countdown is running, a tap only records the click and sends nothing, so
            // no second code is requested during the countdown.
            if (tlCode.isRunning()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // The timer starts only once onSendCodeSuccess arrives, not at the moment of the tap.
            presenter.sendVerifyCode(UserDataUtils.getUserAccount(), "updateCardPassword");
        } else if (view.getId() == R.id.btn_next) {
            String code = etCode.getText().toString();
            // Loading is cleared again in onVerifyCodeSuccess or in showError.
            showLoading("");
            presenter.verifyCode(UserDataUtils.getUserAccount(), code);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables Next again.
                updateNextButtonState();
            }
        });
    }

    @Override
    public void onSendCodeSuccess(VerifyPhone verifyPhone) {
        tvHint.setText(hintText);
        tlCode.startTimer();
    }

    @Override
    public void onVerifyCodeSuccess() {
        hideLoading();
        Intent intent = new Intent(this, ModifyCardPwd02Activity.class);
        // The verified code goes out under "str", which ModifyCardPwd02Activity reads as
        // verifyCode and sends with the password change.
        intent.putExtra("str", etCode.getText().toString());
        intent.putExtra("card", card);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clears the loading started by Next so that a failed verification does not leave it
        // showing.
        hideLoading();
    }

    @Override
    public void initViews() {
        // createPresenter returns this injected field, so it is null until injection has run.
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_card_pwd_1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        card = (Card) getIntent().getSerializableExtra("card");

        String phone = UserDataUtils.getPhone();
        // Takes the last four characters, so "13800001234" gives "1234"; a number shorter than
        // four characters makes the start index negative and throws.
        String code = phone.substring(phone.length() - 4, phone.length());

        SpannableString span = new SpannableString(code);
        // The blue span covers all four digits, from 0 to span.length().
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//为整个字符串设置前景色
        hintText = new SpannableStringBuilder();
        hintText.append("短信验证码已发送至手机尾号");
        hintText.append(span);

        tvCardNo.setText(StringUtils.formatCardNumber(card.getCardNo()));

        tlCode.setOnClickListener(view -> onClick(view));
        btnNext.setOnClickListener(view -> onClick(view));
        // Next starts disabled because the field starts empty and the watcher fires only on later
        // changes.
        btnNext.setEnabled(false);
        setListener();

        ((App) getApplication()).popStack(this);
    }
}
