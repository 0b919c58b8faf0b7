/*
 * Shows the electronic wallet screen: the balance, the pending amount, a coloured hint about the
 * wallet cap and a list of funding types. initData first binds the locally stored user, then
 * subscribes to RefreshCard events on RxBus, each of which asks the presenter to fetch user info
 * again. The presenter answers through showUserInfo, which rebinds through the same bindUserInfo
 * path. The public amount fields are rewritten by every bind, and the screen reflects whichever
 * user object arrived last.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.RefreshCard;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.EletricAccountItemParentAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;

import contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ElectricAccountActivity extends BaseActivity implements UserInfoView {

    @Inject
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_max_pending_amount)
    TextView tvMaxPendingAmount;

    /**
     * Raw amounts are in hundredths of a yuan and are divided by 100 only for display.
     */
    public int waitAmount = 0;
    public int thirdAccountMaxAmount = 0;
    public int remainingLimit = 0;

    private EletricAccountItemParentAdapter adapter;

    /**
     * An empty result from the presenter leaves the screen showing whatever the last bind put
     * there.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void showUserInfo(User userInfo) {
        bindUserInfo(userInfo);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eletric_account;
    }

    @Override
    public void initViews() {
        // Fills userInfoPresenter; createPresenter returns that field, so it is null until this
        // injection has run.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before bindUserInfo runs, because bindUserInfo may hand it the
        // funding-type list.
        adapter = new EletricAccountItemParentAdapter(this);
        recyView.setLayoutManager(new LinearLayoutManager(this));
        recyView.setAdapter(adapter);

        // The user is bound without a null check, so a missing stored user fails inside
        // bindUserInfo.
        User user = UserDataUtils.getUser();
        bindUserInfo(user);

        // Each RefreshCard event only triggers a network fetch; the answer comes back through
        // showUserInfo. The subscription is kept in the base class's compositeDisposable.
        Disposable disposable = RxBus.getInstance().observeType(RefreshCard.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshCard);

        compositeDisposable.add(disposable);
    }

    private void bindUserInfo(User user) {
        waitAmount = user.getWaitAmount();

        // With no bank info, thirdAccountMaxAmount keeps its earlier value (0 on the first bind)
        // and the hint text is left as it was.
        BankInfo bankInfo = user.getBankInfo();
        if (bankInfo != null) {
            thirdAccountMaxAmount = bankInfo.getThirdAccountMaxAmount();

            // LinkMovementMethod lets spans in the hint react to touch, and the transparent
            // highlight hides the press tint.
            tvHint.setMovementMethod(LinkMovementMethod.getInstance());
            tvHint.setHighlightColor(Color.TRANSPARENT);
            tvHint.setText(buildHintText(thirdAccountMaxAmount));
        }

        // For example, an amount of 12345 is shown as formatMoney(123.45).
        tvAmount.setText(MiscUtils.formatMoney(user.getAmount() / 100f));
        tvMaxPendingAmount.setText(MiscUtils.formatMoney(waitAmount / 100f));

        // Room left below the wallet cap; without a cap the whole pending amount counts
        if (thirdAccountMaxAmount > 0) {
            // For example, a cap of 500000 and a balance of 120000 leave 380000.
            remainingLimit = thirdAccountMaxAmount - user.getAmount();
        } else {
            remainingLimit = waitAmount;
        }
        List<AccountFundingTypes> accountFundingTypes = user.getAccountFundingTypes();
        // A null or empty list leaves the list's visibility and the adapter's previous data
        // untouched.
        if (accountFundingTypes != null && accountFundingTypes.size() > 0) {
            recyView.setVisibility(View.VISIBLE);
            adapter.setData(accountFundingTypes);
        }
    }

    private void onRefreshCard(RefreshCard refreshCard) throws Exception {
        userInfoPresenter.netUserInfo();
    }

    /**
     * Builds the hint with the cap amount appearing twice. The first copy is a pre-coloured
     * SpannableString. For the second, the builder length is recorded before the text is appended,
     * so the span covers exactly that text. The word 转账 is coloured the same way.
     */
    private SpannableStringBuilder buildHintText(int thirdAccountMaxAmount) {
        String amountText = MiscUtils.formatMoney(thirdAccountMaxAmount / 100f);

        SpannableString amountSpan = new SpannableString(amountText + "元");
        amountSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.important_color)),
                0, amountSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString zzSpan = new SpannableString("“转账”");
        zzSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.important_color)),
                0, zzSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("根据中国人民银行对个人银行账户的管理规定，三类户（即福利电子钱包）的余额上限");
        style.append(amountSpan);
        style.append("；当余额小于");
        int secondAmountStart = style.length();
        style.append(amountText + "元");
        style.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.important_color)),
                secondAmountStart, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append("时，您可通过");
        style.append(zzSpan);
        style.append("功能，从“待入账”账户转账到福利电子钱包。");
        return style;
    }

    /**
     * Picks the action from the clicked view's id; closing the screen ends the activity.
     */
    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_detail:
                UiUtils.startActivity(this, MyRecordActivity.class);
                break;
            case R.id.ll_card:
                UiUtils.startActivity(this, MyCardListActivity.class);
                break;
        }
    }
}
