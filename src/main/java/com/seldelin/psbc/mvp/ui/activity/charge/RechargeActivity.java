/*
 * Shows the first recharge screen, where the user picks one of four preset amounts or types a
 * whole number of yuan, capped at 1000. The next button opens RechargePayActivity with that text
 * and two pay-method flags. Only showRechargeList, a RechargeContract.View callback, sets those
 * flags, and they stay false until it runs. selectedMoney and selectedMoneyView track the
 * highlighted preset, and the text watcher drops that highlight whenever the typed amount no
 * longer matches it.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.RechargeBean;
import com.seldelin.psbc.mvp.contract.RechargeContract;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

public class RechargeActivity extends BaseActivity implements RechargeContract.View{

    @BindView(R.id.money1)
    TextView money1;
    @BindView(R.id.money2)
    TextView money2;
    @BindView(R.id.money3)
    TextView money3;
    @BindView(R.id.money4)
    TextView money4;
    @BindView(R.id.input_money)
    EditText mEditMoney;
    @BindView(R.id.next_commit)
    Button mBtnNext;

    @Inject
    RechargePresenter presenter;

    /**
     * Amount of the highlighted preset; compared with the typed text to decide whether that
     * highlight still applies.
     */
    private float selectedMoney = 0.0f; //默认选择金额为0
    private View selectedMoneyView; //选择的view
    /**
     * Both default to false and are forwarded unchanged as the isAlipay and isWechatPay extras.
     */
    private boolean alipayEnabled;
    private boolean wechatPayEnabled;

    /**
     * Moves the highlight: the previous preset gets the plain background back before this view
     * gets the blue one, so at most one preset is highlighted.
     */
    private void selectMoneyView(View view, float money) {
        if (selectedMoneyView != null) {
            selectedMoneyView.setBackgroundResource(R.drawable.bg_select_money);
        }
        view.setBackgroundResource(R.drawable.bg_select_money_blue);
        selectedMoneyView = view;
        selectedMoney = money;
    }


    private void setNextEnabled(boolean b) {
        mBtnNext.setEnabled(b);
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void showRechargeList(List<RechargeBean> rechargeBeans) {
        // Reset first so each list replaces the previous result; an empty list leaves both false,
        // and subtypes [8] alone give wechatPayEnabled true and alipayEnabled false.
        wechatPayEnabled = false;
        alipayEnabled = false;
        for(RechargeBean rechargeBean : rechargeBeans){
            if(rechargeBean.getSubType()==9){
                alipayEnabled = true;
            }
            if(rechargeBean.getSubType()==8){
                wechatPayEnabled = true;
            }
        }
    }

    @Override
    public void onRechargeSuccess() {

    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e("success", "show");
        // The layout is also the live recharge's, whose title bar shows its records; nothing here opens them.
        ((TitleBarView) findViewById(R.id.title_bar)).setTitleRightStr("");
        // Disabled until the field holds text, which also keeps Integer.parseInt in onViewClicked
        // from receiving an empty string.
        setNextEnabled(false);

        presenter.loadRechargeList();

        ((App) getApplication()).register(this);

        // Only digits can be typed, so the parsing below never sees a sign, a point or a letter.
        mEditMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String strMoney = s.toString();
                if (!strMoney.equals("")) {
                    double value = Double.valueOf(strMoney);
                    // Setting "1000" runs this watcher again; that pass finds 1000 not above the
                    // cap and stops, so typing 1005 ends as 1000 with the cursor at the end.
                    if (value > 1000) {
                        mEditMoney.setText(String.valueOf(1000));
                        mEditMoney.setSelection(mEditMoney.getText().length());
                    }
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);

                }

                // Read again from the field because the clamp above may have changed it. When a
                // preset is tapped, setText runs this before selectMoneyView, so selectedMoney
                // still holds the old preset: going from 50 to 100 compares 100 with 50 and clears
                // the old highlight.
                String s1 = mEditMoney.getText().toString();
                if(!TextUtils.isEmpty(s1)){
                    float money = Float.valueOf(s1);
                    if(money != selectedMoney){
                        if(selectedMoneyView != null)
                            selectedMoneyView.setBackgroundResource(R.drawable.bg_select_money);
                    }

                } else {
                    if(selectedMoneyView != null)
                        selectedMoneyView.setBackgroundResource(R.drawable.bg_select_money);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.money1, R.id.money2, R.id.money3, R.id.money4, R.id.next_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money1:
                mEditMoney.setText("50");
                mEditMoney.setSelection(mEditMoney.length());
                selectMoneyView(view, 50.0f);
                break;
            case R.id.money2:
                mEditMoney.setText("100");
                mEditMoney.setSelection(mEditMoney.length());
                selectMoneyView(view, 100.0f);
                break;
            case R.id.money3:
                mEditMoney.setText("200");
                mEditMoney.setSelection(mEditMoney.length());
                selectMoneyView(view, 200.0f);
                break;
            case R.id.money4:
                mEditMoney.setText("300");
                mEditMoney.setSelection(mEditMoney.length());
                selectMoneyView(view, 300.0f);
                break;
            case R.id.next_commit:
                String s = mEditMoney.getText().toString();
                // The text holds only digits and is at most 1000, so it fits an int; the button is
                // disabled when the field is empty, so s is not empty here.
                int money = Integer.parseInt(s);
                if (money < 10) {
                    ToastUtil.showToast("充值金额不得低于10元");
                } else {
                    Intent it = new Intent(this, RechargePayActivity.class);
                    // The raw text is passed rather than the parsed int, so leading zeros such as
                    // "050" reach RechargePayActivity unchanged after passing the 10-yuan check as
                    // 50.
                    it.putExtra("money", s);
                    it.putExtra("isAlipay", alipayEnabled);
                    it.putExtra("isWechatPay", wechatPayEnabled);
                    startActivity(it);
                }
                break;
        }
    }

}
