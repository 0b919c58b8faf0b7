/*
 * Recharge screen for the wallet. The user types an amount or taps one of four preset buttons (50,
 * 100, 200, 300), and a text watcher keeps the input to two decimals and at most 2000 while
 * enabling the next button and highlighting the matching preset. The next button or any editor
 * action parses the text and rejects empty or unparsable input, or an amount that would lift the
 * balance above 5000 yuan. Otherwise it starts the second charge step with the amount in fen.
 * selectedView and selectedMoney carry the preset choice between the click handler and the
 * watcher, and no presenter is used.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

/**
 * 充值页
 */
public class ChargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.money1)
    TextView mMoney1;
    @BindView(R.id.money2)
    TextView mMoney2;
    @BindView(R.id.money3)
    TextView mMoney3;
    @BindView(R.id.money4)
    TextView mMoney4;
    @BindView(R.id.input_money)
    EditText mEditMoney;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Preset button last tapped, or null; its background is reset when another preset is chosen or
     * the typed text stops matching it.
     */
    private View selectedView;
    /**
     * Current wallet balance in yuan, set in initData.
     */
    float balance;

    /**
     * Amount of the last tapped preset in yuan; compared with the typed text to decide whether the
     * preset highlight still applies.
     */
    private float selectedMoney = 0.00f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_one;
    }

    @Override
    public void initViews() {

    }

    /**
     * Returns the amount in fen, or 0 after showing a toast for empty text, text that is not a
     * number, or a total above 5000 yuan. For example, a balance of 4900 and an input of 150 give
     * 5050, which is rejected. Callers treat 0 as a signal to stop.
     */
    private int parseChargeAmount() {
        if (mEditMoney.getText() == null || mEditMoney.getText().toString().equals("")) {
            ToastUtil.showMessage("请输入金额");
            return 0;
        }
        String temp = mEditMoney.getText().toString();
        float total;
        try {
            total = Float.valueOf(temp);
            // The limit is on balance plus top-up, both in yuan: with a balance of 1200, any input
            // up to 3800 passes.
            if (balance + total > 5000) {
                ToastUtil.showToast("钱包余额不能超过5000元");
                return 0;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showMessage("输入金额错误");
            return 0;
        }
        // 金额转为分，四舍五入避免浮点误差
        return Math.round(total * 100);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The user's amount is in fen (as the wallet shows it), the limit in yuan. The hint shows
        // 5000 minus the balance, for example 3800 for a balance of 1200.
        balance = AppUtils.getUser().getAmount() / 100f;
        tvHint.setText("当前最多可充值" + MiscUtils.formatMoney(5000.0f - balance) + "元");
        mBtnNext.setOnClickListener(this);
        mMoney1.setOnClickListener(this);
        mMoney2.setOnClickListener(this);
        mMoney3.setOnClickListener(this);
        mMoney4.setOnClickListener(this);
        // Any editor action, such as the keyboard's done key, tries to proceed; returning false
        // still lets the system run its default handling for the key.
        mEditMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                goToNextStep();
                return false;
            }
        });
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot clears the field and disables next; the setText call re-enters
                // this watcher with empty text.
                if (s.toString().startsWith(".")) {
                    mEditMoney.setText("");
                    setNextEnabled(false);
                    return;
                }
                String text = s.toString();
                // Keeps at most two decimals. For "12.345" the dot is at index 2, and 2+3=5 is
                // below the length of 6, so the text becomes "12.34"; setText then re-runs the
                // watcher on the shorter text.
                if (text.contains(".")) {
                    int num = text.indexOf(".") + 3;
                    if (num < text.length()) {
                        text = text.substring(0, text.indexOf(".") + 3);
                        mEditMoney.setText(text);
                        mEditMoney.setSelection(text.length());
                    }
                }
                if (!text.equals("")) {
                    // Amounts above 2000 are replaced by "2000". The local text still holds the
                    // old value, so the enable decision uses it, while the preset check below
                    // rereads the field.
                    if (Double.valueOf(text) > 2000) {
                        mEditMoney.setText(String.valueOf(2000));
                        mEditMoney.setSelection(mEditMoney.getText().length());
                    }
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
                String money = mEditMoney.getText().toString();
                if (!TextUtils.isEmpty(money)) {
                    // A typed value that differs from the tapped preset drops that preset's
                    // highlight; updateMoneyButtons then highlights a preset only if the value
                    // equals 50, 100, 200 or 300 exactly.
                    if (Float.valueOf(money) != selectedMoney && selectedView != null) {
                        selectedView.setBackgroundResource(R.drawable.bg_select_money);
                    }
                    updateMoneyButtons(Float.valueOf(money));
                } else {
                    if (selectedView != null) {
                        selectedView.setBackgroundResource(R.drawable.bg_select_money);
                    }
                    updateMoneyButtons(0);
                }
            }
        });
        // Next starts disabled until the watcher sees non-empty text.
        setNextEnabled(false);
        ((App) getApplication()).register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money1:
                // setText fires the watcher first, which still compares against the previous
                // selectedMoney; selectMoney then records and highlights the tapped preset.
                mEditMoney.setText(String.valueOf(50));
                mEditMoney.setSelection(mEditMoney.length());
                selectMoney(v, 50.00f);
                break;
            case R.id.money2:
                mEditMoney.setText(String.valueOf(100));
                mEditMoney.setSelection(mEditMoney.length());
                selectMoney(v, 100.00f);
                break;
            case R.id.money3:
                mEditMoney.setText(String.valueOf(200));
                mEditMoney.setSelection(mEditMoney.length());
                selectMoney(v, 200.00f);
                break;
            case R.id.money4:
                mEditMoney.setText(String.valueOf(300));
                mEditMoney.setSelection(mEditMoney.length());
                selectMoney(v, 300.00f);
                break;
            case R.id.btn_next:
                goToNextStep();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the orange highlight to v, remembers it with its amount, then recolours all four
     * presets to match.
     */
    private void selectMoney(View v, float money) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.bg_select_money);
        }

        v.setBackgroundResource(R.drawable.bg_select_money_orange);
        selectedView = v;
        selectedMoney = money;
        updateMoneyButtons(money);
    }


    /**
     * Sends the amount in fen as an int under "charge_money" and the raw field text under
     * "original_money"; nothing starts when parsing returned 0.
     */
    private void goToNextStep() {
        int total = parseChargeAmount();
        if (total == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ChargeActivity.this, ChargeNewTwoActivity.class);
        intent.putExtra("charge_money", total);
        intent.putExtra("original_money", mEditMoney.getText().toString());
        startActivity(intent);
    }

    private void setNextEnabled(boolean enable) {
        mBtnNext.setEnabled(enable);
    }

    /**
     * Exact float comparison works because 50, 100, 200 and 300 are exactly representable, so "50"
     * and "50.00" both highlight the first preset. Any other value, including 0, resets all four
     * to the plain style.
     */
    private void updateMoneyButtons(float money) {
        if (money == 50.00f) {
            mMoney1.setTextColor(getResources().getColor(R.color.colorBlack));
            mMoney2.setTextColor(getResources().getColor(R.color.text_content));
            mMoney3.setTextColor(getResources().getColor(R.color.text_content));
            mMoney4.setTextColor(getResources().getColor(R.color.text_content));
            mMoney1.setBackgroundResource(R.drawable.bg_select_money_orange);
            mMoney2.setBackgroundResource(R.drawable.bg_select_money);
            mMoney3.setBackgroundResource(R.drawable.bg_select_money);
            mMoney4.setBackgroundResource(R.drawable.bg_select_money);
        } else if (money == 100.00f) {
            mMoney1.setTextColor(getResources().getColor(R.color.text_content));
            mMoney2.setTextColor(getResources().getColor(R.color.colorBlack));
            mMoney3.setTextColor(getResources().getColor(R.color.text_content));
            mMoney4.setTextColor(getResources().getColor(R.color.text_content));
            mMoney1.setBackgroundResource(R.drawable.bg_select_money);
            mMoney2.setBackgroundResource(R.drawable.bg_select_money_orange);
            mMoney3.setBackgroundResource(R.drawable.bg_select_money);
            mMoney4.setBackgroundResource(R.drawable.bg_select_money);
        } else if (money == 200.00f) {
            mMoney1.setTextColor(getResources().getColor(R.color.text_content));
            mMoney2.setTextColor(getResources().getColor(R.color.text_content));
            mMoney3.setTextColor(getResources().getColor(R.color.colorBlack));
            mMoney4.setTextColor(getResources().getColor(R.color.text_content));
            mMoney1.setBackgroundResource(R.drawable.bg_select_money);
            mMoney2.setBackgroundResource(R.drawable.bg_select_money);
            mMoney3.setBackgroundResource(R.drawable.bg_select_money_orange);
            mMoney4.setBackgroundResource(R.drawable.bg_select_money);
        } else if (money == 300.00f) {
            mMoney1.setTextColor(getResources().getColor(R.color.text_content));
            mMoney2.setTextColor(getResources().getColor(R.color.text_content));
            mMoney3.setTextColor(getResources().getColor(R.color.text_content));
            mMoney4.setTextColor(getResources().getColor(R.color.colorBlack));
            mMoney1.setBackgroundResource(R.drawable.bg_select_money);
            mMoney2.setBackgroundResource(R.drawable.bg_select_money);
            mMoney3.setBackgroundResource(R.drawable.bg_select_money);
            mMoney4.setBackgroundResource(R.drawable.bg_select_money_orange);
        } else {
            mMoney1.setTextColor(getResources().getColor(R.color.text_content));
            mMoney2.setTextColor(getResources().getColor(R.color.text_content));
            mMoney3.setTextColor(getResources().getColor(R.color.text_content));
            mMoney4.setTextColor(getResources().getColor(R.color.text_content));
            mMoney1.setBackgroundResource(R.drawable.bg_select_money);
            mMoney2.setBackgroundResource(R.drawable.bg_select_money);
            mMoney3.setBackgroundResource(R.drawable.bg_select_money);
            mMoney4.setBackgroundResource(R.drawable.bg_select_money);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the App after super.onDestroy, pairing with the register call at the
        // end of initData.
        super.onDestroy();
        ((App) getApplication()).unregister(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Null makes BaseActivity skip the presenter attach and lifecycle calls.
        return null;
    }
}
