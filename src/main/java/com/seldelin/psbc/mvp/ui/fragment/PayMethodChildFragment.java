/*
 * Lets the user pick one payment method for a given account funding type, out of up to three rows.
 * initView reads the funding type from the arguments and asks the injected RechargePresenter for
 * the enabled method codes. showRechargeSwitch then reveals the matching rows and marks the first
 * code as selected. A row click stores its code in payMethod, swaps the three check icons, passes
 * the code to the presenter and posts a ShowPaySetting event on RxBus for other listeners.
 * initView relies on rechargePresenter having been filled by the injection in initData.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.event.ShowPaySetting;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import contract.BankSettingView;

public class PayMethodChildFragment extends BaseFragment implements BankSettingView, View.OnClickListener {


    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutALi;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rl_psbc)
    RelativeLayout layoutPsbc;

    @BindView(R.id.rb_ali)
    ImageView rbALi;
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    @BindView(R.id.rb_psbc)
    ImageView rbPsbc;

    @Inject
    RechargePresenter rechargePresenter;

    /**
     * Funding type read back from the "fundType" argument; its getAccountFundingType value decides
     * which method codes the presenter is asked for.
     */
    AccountFundingTypes accountFundingTypes;

    /**
     * Selected method code: 1 for the rl_wechat_pay row, 2 for rl_ali_pay and 8 for rl_psbc. It
     * stays 0 until showRechargeSwitch or a row click sets it.
     */
    int payMethod;

    /**
     * Stores the funding type under "fundType", the key initView reads back, so initView expects
     * the fragment to be built through this method.
     */
    public static PayMethodChildFragment newInstance(AccountFundingTypes fundType) {
        PayMethodChildFragment payMethodChildFragment = new PayMethodChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fundType", fundType);
        payMethodChildFragment.setArguments(bundle);
        return payMethodChildFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_method_child;
    }

    @Override
    public void initView(View view) {
        accountFundingTypes = (AccountFundingTypes) getArguments().getSerializable("fundType");
        // Reads the argument first because this request needs the funding type value.
        rechargePresenter.getRechargeSwitch(accountFundingTypes.getAccountFundingType());
        layoutALi.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        layoutPsbc.setOnClickListener(this);
    }

    @Override
    public void showRechargeSwitch(List<Integer> payMethods) {
        // Trace for [8, 1]: at i=0 payMethod becomes 8 and the rl_psbc row is shown; at i=1 the
        // rl_wechat_pay row is shown and payMethod stays 8, so only rbPsbc shows the selected
        // icon. The icon update repeats on each pass, but it depends only on payMethod, which is
        // fixed at i=0.
        if (ListUtils.isNotEmpty(payMethods)) {
            for (int i = 0; i < payMethods.size(); i++) {
                int method = payMethods.get(i);
                // the first available method is selected by default
                if (i == 0) {
                    payMethod = method;
                }

                // Codes other than 1, 2 and 8 reveal no row. A row made visible is hidden again
                // only when an empty or null list arrives.
                if (method == 1)
                    layoutWeChat.setVisibility(View.VISIBLE);
                if (method == 2)
                    layoutALi.setVisibility(View.VISIBLE);
                if(method == 8) {
                    layoutPsbc.setVisibility(View.VISIBLE);
                }


                if (payMethod == 1) {
                    rbWeChat.setImageResource(R.mipmap.icon_selected);
                    rbALi.setImageResource(R.mipmap.icon_unselect);
                    rbPsbc.setImageResource(R.mipmap.icon_unselect);
                } else if (payMethod == 2) {
                    rbWeChat.setImageResource(R.mipmap.icon_unselect);
                    rbALi.setImageResource(R.mipmap.icon_selected);
                    rbPsbc.setImageResource(R.mipmap.icon_unselect);
                } else if(payMethod == 8) {
                    rbPsbc.setImageResource(R.mipmap.icon_selected);
                    rbALi.setImageResource(R.mipmap.icon_unselect);
                    rbWeChat.setImageResource(R.mipmap.icon_unselect);
                }
            }
        } else {
            // An empty or null list hides all three rows and leaves payMethod as it was.
            layoutWeChat.setVisibility(View.GONE);
            layoutALi.setVisibility(View.GONE);
            layoutPsbc.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecharge(Recharge recharge) {

    }

    @Override
    public Presenter createPresenter() {
        // Hands the injected presenter to the base fragment; its value depends on initData having
        // run.
        return rechargePresenter;
    }

    @Override
    public void initData() {
        // Fills rechargePresenter, which initView calls at once, so this injection has to happen
        // before initView.
        fragmentComponent.inject(this);
    }

    @Override
    public void onOtherPayMethodSet() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each row case sets its code, gives only that row the selected icon, stores the code
        // through setOtherPayMethod and posts ShowPaySetting with the same code. Any other view
        // falls to default and changes nothing.
        switch (v.getId()) {
            case R.id.rl_ali_pay:
                payMethod = 2;
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbALi.setImageResource(R.mipmap.icon_selected);
                rbPsbc.setImageResource(R.mipmap.icon_unselect);
                rechargePresenter.setOtherPayMethod(payMethod);
                RxBus.getInstance().post(new ShowPaySetting(payMethod));
                break;
            case R.id.rl_wechat_pay:
                payMethod = 1;
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_unselect);
                rbPsbc.setImageResource(R.mipmap.icon_unselect);
                rechargePresenter.setOtherPayMethod(payMethod);
                RxBus.getInstance().post(new ShowPaySetting(payMethod));
                break;
            case R.id.rl_psbc:
                payMethod = 8;
                rbPsbc.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_unselect);
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rechargePresenter.setOtherPayMethod(payMethod);
                RxBus.getInstance().post(new ShowPaySetting(payMethod));
                break;
            default:
                break;

        }
        // Reports the click to the analytics helper for every view, including ones the switch
        // ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
