/*
 * Lets the user bind a bank card by entering a card number and a code, which are then sent to the
 * card presenter. initData wires the back, dial, clear and commit clicks and keeps the clear icon
 * in step with the number field. onCommitClick checks the input locally and only then shows
 * loading and calls bindCard. The presenter replies through onBindCardSuccess, which posts a
 * BindCardSuccess event on RxBus and finishes, or through showError, which hides loading. Leaving
 * the screen by any path posts a balance refresh event from onDestroy.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.BindCardSuccess;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.presenter.CardPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.ContentWithSpaceEditText;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import contract.CardView2;
import com.jakewharton.rxbinding3.widget.RxTextView;

//绑定银行卡
public class BindCardActivity extends BaseActivity implements CardView2 {

    @BindView(R.id.view_tel)
    View viewTel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_card_no)
    ContentWithSpaceEditText etCardNo;
    @BindView(R.id.rl_left)
    RelativeLayout llLeft;
    @BindView(R.id.password_view)
    CodeEditText inputCodeView;

    /**
     * Holds the number without spaces; the spaces shown by the formatting field are stripped at
     * commit.
     */
    String cardNo;
    String cardPassword;

    @Inject
    CardPresenter cardPresenter;
    private User user;

    @Override
    public Presenter createPresenter() {
        return cardPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    public void initViews() {
        activityComponent.injectBindCardActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        llLeft.setOnClickListener(this::onBackClick);

        user = UserDataUtils.getUser();

        // The card number field takes focus so the delayed soft keyboard opens on it.
        etCardNo.requestFocus();
        UiUtils.showSoftInputDelayed(this);

        viewTel.setOnClickListener(this::onDialClick);
        btnCommit.setOnClickListener(this::onCommitClick);

        // textChanges emits the current text on subscribe and again after every edit, so the clear
        // icon is correct from the start.
        RxTextView.textChanges(etCardNo)
                .subscribe(this::updateClearIcon);

        ivDel.setOnClickListener(this::onClearClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDialClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000-000000");
        intent.setData(data);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        // Spaces are removed before checking, so "1234 5678" becomes "12345678" and its length is
        // measured on that.
        cardNo = etCardNo.getText().toString().replaceAll(" ", "");
        cardPassword = inputCodeView.getText().toString();

        // Checks run in order and stop at the first failure with a toast, and each early return
        // still reports the click to analytics. Example: a 16-digit number shows the 19-digit
        // message and never reaches the code checks.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show("卡号为空，请您输入卡号");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (cardNo.length() != 19) {
            ToastUtils.show("请输入19位卡号");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (TextUtils.isEmpty(cardPassword)) {
            ToastUtils.show("请输入卡片上的密码");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // An empty code and a code of the wrong length show the same message.
        if (cardPassword.length() != 6) {
            ToastUtils.show("请输入卡片上的密码");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Loading is hidden again by either onBindCardSuccess or showError.
        showLoading("");
        cardPresenter.bindCard(cardNo, cardPassword);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateClearIcon(CharSequence charSequence) throws Exception {
        // Blank text, including spaces only, hides the clear icon.
        if (StringHelper.isNotBlank(charSequence.toString())) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindCardSuccess(BindCardType bindCardType) {
        hideLoading();

        ToastUtils.show("绑定成功");

        // Subscribers to BindCardSuccess hear of the new card before this screen closes.
        RxBus.getInstance().post(new BindCardSuccess());

        finish();
    }

    @Override
    public void showBindCardUser(BindCardUser bindCardUser) { }

    @Override
    public void showQueryCardType(QueryCardType queryCardType) {  }

    @Override
    public void onComplete() {  }

    @Override
    public void showCardNo(CardNo cardNo) {  }

    @Override
    public void showCardList(CardList cardList) {  }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        etCardNo.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showCardCount(int count) {   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, whether or not binding succeeded.
        RxBus.getInstance().post(new RefreshBalance());
    }

    @Override
    public void showBuryData(String burydata) {   }
}
