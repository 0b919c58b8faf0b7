/*
 * Handles the second step of changing a card password: it collects the old password and the new
 * one entered twice, checks that each is six characters and that the two new entries match, and
 * then sends the change with the verify code from the first step. initData reads the "card" and
 * "str" extras, shows the formatted card number, subscribes to each field's text changes, and
 * wires the OK button. onModifyPwdSuccess shows a toast, hides loading and clears the App activity
 * stack; showError also hides loading. Of the CardView2 callbacks, only onModifyPwdSuccess and
 * showError do anything here.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.Card;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.mvp.presenter.CardPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import contract.CardView2;
import com.jakewharton.rxbinding3.widget.RxTextView;

public class ModifyCardPwd02Activity extends BaseActivity implements CardView2 {

    @Inject
    CardPresenter presenter;

    Card card;
    /**
     * Filled from the "str" extra that ModifyCardPwd01Activity sets after the code is verified.
     */
    String verifyCode;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_re_new_pwd)
    EditText etReNewPwd;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_hint3)
    TextView tvHint3;

    @Override
    public void onCardResult(int result) {

    }

    /**
     * All three lengths are checked before returning, so every wrong field shows its hint at once;
     * lengths 6, 5 and 0 hide tvHint1 and show tvHint2 and tvHint3.
     */
    @SensorsDataInstrumented
    private void onClick(View view) {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String reNewPwd = etReNewPwd.getText().toString();

        boolean isOk = true;
        // Only the length is checked, not which characters were typed.
        if (oldPwd.length() != 6) {
            isOk = false;
            tvHint1.setVisibility(View.VISIBLE);
        } else
            tvHint1.setVisibility(View.GONE);

        if (newPwd.length() != 6) {
            isOk = false;
            tvHint2.setVisibility(View.VISIBLE);
        } else
            tvHint2.setVisibility(View.GONE);

        if (reNewPwd.length() != 6) {
            isOk = false;
            tvHint3.setVisibility(View.VISIBLE);
        } else
            tvHint3.setVisibility(View.GONE);

        if (!isOk) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Compared only after all three fields pass the length check; "123456" against "123457"
        // gives a toast and sends no request.
        if (!newPwd.equals(reNewPwd)) {
            ToastUtils.show("新密码前后输入不一致");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        showLoading("");
        // reNewPwd is sent as the new password, which the check above makes equal to newPwd.
        presenter.modifyCardPwd(verifyCode, card.getCardNo(), oldPwd, reNewPwd);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onModifyPwdSuccess() {
        // Loading started in onClick is cleared either here or in showError.
        ToastUtils.show("修改成功");
        hideLoading();
        ((App) getApplication()).clearStack();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_card_pwd_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        card = (Card) getIntent().getSerializableExtra("card");
        verifyCode = getIntent().getStringExtra("str");

        tvCardNo.setText(StringUtils.formatCardNumber(card.getCardNo()));

        // These subscriptions only hide a hint once its field holds exactly six characters; they
        // never show one, so a hint reappears only through onClick.
        RxTextView.textChanges(etOldPwd).subscribe(new io.reactivex.functions.Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // textChanges also emits the current text on subscribe, so with an empty field
                // nothing happens until the user types.
                if (charSequence.length() == 6) tvHint1.setVisibility(View.GONE);
            }
        });
        RxTextView.textChanges(etNewPwd).subscribe(new io.reactivex.functions.Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 6) tvHint2.setVisibility(View.GONE);
            }
        });
        RxTextView.textChanges(etReNewPwd).subscribe(new io.reactivex.functions.Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 6) tvHint3.setVisibility(View.GONE);
            }
        });

        btnOk.setOnClickListener(view -> onClick(view));

        ((App) getApplication()).popStack(this);
    }

    @Override
    public void onCardList(CardList cardList) {

    }

    @Override
    public void onCardNo(CardNo cardNo) {

    }

    @Override
    public void onCardUri(String uri) {

    }

    @Override
    public void onQueryCardType(QueryCardType queryCardType) {

    }

    @Override
    public void onBindCardType(BindCardType bindCardType) {

    }

    @Override
    public void onBindCardUser(BindCardUser bindCardUser) {

    }
}
