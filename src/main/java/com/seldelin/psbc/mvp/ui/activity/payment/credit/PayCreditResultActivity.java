/*
 * Shows the outcome of a credit card repayment, with an optional advert below it. initData reads
 * the result extra sent by PayCreditCardConfirmActivity, sets the text and icon for success or
 * failure, and asks AdvPresenter for advert slot 138. The answer comes back through onAdvLoaded
 * into showAdv. The next button calls App.finishActivities, and the activity registers and
 * unregisters itself with App in the same way as the confirm screen.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.contract.AdvContract;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import contract.AdView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PayCreditResultActivity extends BaseActivity implements AdvContract.View, AdView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.view_fail)
    View viewFail;
    @BindView(R.id.view_fail1)
    View viewFail1;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_ad)
    ShapeImageView ivAd;

    @Inject
    AdvPresenter advPresenter;

    /**
     * 1 for a submitted repayment, 0 for a failed one, and -1 when the extra is missing.
     */
    int result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_result;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return advPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.result = getIntent().getIntExtra("result", -1);
        btnNext.setOnClickListener(this::onNextClick);
        // Only 1 and 0 change the views; -1 or any other value leaves the layout's own text and
        // image.
        if (result == 1) {
            tvPayResult.setText("提交成功");
            ivResult.setImageResource(R.mipmap.pay_success);
            tvPay.setText("银行在24小时内完成入账\n请在还款记录中查看还款结果");
        } else if (result == 0) {
            tvPayResult.setText("提交失败");
            ivResult.setImageResource(R.mipmap.pay_fail);
            tvPay.setText("积分将退回您的账户\n退回结果稍后以手机短信通知您\n客服热线：4000-000000");
            // Turns the phone number in the failure text into a tappable link. It runs after
            // setText because it works on the text already set.
            Linkify.addLinks(tvPay, Linkify.PHONE_NUMBERS);
        }
        advPresenter.getAd(138, null);
        ((App) getApplication()).addActivity(this);
    }

    /**
     * Ends the flow through App.finishActivities, the counterpart of the addActivity calls made by
     * this screen and the confirm screen.
     */
    private void onNextClick(View v) {
        ((App) getApplication()).finishActivities();
    }

    @Override
    public void showAdv(Adv adv) {
        // A null advert or an empty image URL leaves ivAd untouched, so its visibility stays as
        // the layout sets it.
        if (adv != null && !TextUtils.isEmpty(adv.getImg())) {
            ivAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(adv.getImg()).transition(DrawableTransitionOptions.withCrossFade()).into(ivAd);
            // The listener captures this advert, so a click opens that advert's own URL and logs
            // its name.
            ivAd.setOnClickListener(v -> onAdClick(adv, v));
        }
    }

    /**
     * AdvPresenter delivers the advert of slot 138 here.
     */
    @Override
    public void onAdvLoaded(Adv adv) {
        showAdv(adv);
    }

    private void onAdClick(Adv adv, View view) {
        // The advert's urlType and url decide what WebActivity opens; the analytics event is sent
        // after the web screen is started.
        UiUtils.startWebActivity(this, WebActivity.class, adv.getUrlType(), adv.getUrl());
        Map<String, Object> arg = new HashMap<>();
        arg.put("广告名称", adv.getAdName());
        TCAgent.onEvent(this, "广告", "信用卡还款广告", arg);
    }

    @Override
    public void onAdvComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }
}
