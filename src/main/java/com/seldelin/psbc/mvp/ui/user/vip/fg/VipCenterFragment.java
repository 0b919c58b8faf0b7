/*
 * Shows the VIP center: a header card with the amount saved and the expiry date, above a list of
 * decoration items. initData injects both presenters. initView then attaches this view to the
 * decoration presenter, sets up the list, fills the header from locally stored VIP data and
 * requests the decoration model. That result arrives in renderDecorateVipResult, which restyles
 * the header and fills the list. For VIP users, tapping the amount area fetches a member-rights
 * URL and opens it in WebActivity, and tapping the date opens the order record screen.
 */
package com.seldelin.psbc.mvp.ui.user.vip.fg;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.di.ApiClient;
import app.di.RequestUtil;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.HomeItemQuestParam;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;
import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.presenter.VipSectionPresenter;
import com.seldelin.psbc.mvp.ui.adapter.VipDecorateItemRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ActivityNavigator;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import contract.DecorationVipView;

public class VipCenterFragment extends BaseFragment implements DecorationVipView {
    @BindView(R.id.tv_amount)
    AmountUnitView amountUnitView;
    @Inject
    VipSectionPresenter mPresenter;
    @Inject
    DecorationVipPresenter decorationVipPresenter;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.recycle_view)
    CustomRecyclerView recyView;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_vip_amount)
    LinearLayout llVipAmount;
    @BindView(R.id.iv_img)
    ImageView layoutViHeader;
    private VipDecorateItemRecyAdapter adapter;

    /**
     * Builds a request with redirect type memberRights, tag memberBill and the stored photoUrl as
     * the avatar parameter, wraps it with RequestUtil.buildRequest and posts it as a JSON body.
     * ResponseMapper maps the response to the String the callback receives, and
     * RxSchedulers.applySchedulers sets the threads before the callback runs.
     */
    private void loadMemberRights() {
        HomeItemQuestParam param = new HomeItemQuestParam();
        param.setRedirectType("memberRights");
        HomeItemQuestParam.MemberRightsPageDTO dto = new HomeItemQuestParam.MemberRightsPageDTO();
        dto.setTag("memberBill");
        param.setParams("avatar=" + PrefsHelper.getInstance().getString("photoUrl"));
        param.setMemberRightsPageDTO(dto);
        String request = RequestUtil.buildRequest(405, param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), request);
        ApiClient.getInstance().getApi().getRedirectUrl(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<String>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Open the returned URL in the web page
                        if (StringUtils.isNotBlank(data)) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String s) {
                    }
                }));
    }

    private boolean hasLoaded = false;

    @Override
    public Presenter createPresenter() {
        return mPresenter;
    }

    /**
     * Runs only for VIP users; for anyone else the header keeps the layout's defaults and neither
     * click listener is set, so the amount area and the date do nothing when tapped.
     */
    private void initVipInfo() {
        if (UserDataUtils.isVip()) {
            tvFlag.setText("累计已省");
            UserVip vip = UserDataUtils.getUserVip();
            // The stored total is divided by 100 before formatting, so a stored 12345 reaches
            // formatMoney as 123.45.
            amountUnitView.setAmountAndUnit(MiscUtils.formatMoney(vip.getTotalAmountSaved() / 100.0f),
                    UserDataUtils.getSessionId());
            // The date line is written only when both start and end are non-zero, and even then
            // only the end date is shown; a zero in either leaves the text unchanged.
            if (vip.getExpiryStart() != 0 && vip.getExpiryEnd() != 0) {
                tvVipDate.setText(DateFormatUtil.formatDotDate(vip.getExpiryEnd()) + "到期");
            }
            ivArrow.setVisibility(View.VISIBLE);
            layoutViHeader.setImageResource(R.mipmap.bg_vip_card);
            llVipAmount.setOnClickListener(this::onVipAmountClick);
            tvVipDate.setOnClickListener(this::onVipDateClick);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_center;
    }

    @Override
    public void initData() {
        // Both presenters are assigned only here, so initData must run before initView, which uses
        // decorationVipPresenter straight away.
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        // Attached before netGetDecorationModel so the presenter has this fragment as its view
        // when the result is delivered to renderDecorateVipResult.
        decorationVipPresenter.attachView(this);
        recyView.setLoadMoreEnable(false);
        recyView.setRefreshEable(false);
        recyView.getmRecycler().setNestedScrollingEnabled(false);
        adapter = new VipDecorateItemRecyAdapter(getActivity());
        recyView.setAdapter(adapter);
        initVipInfo();
        decorationVipPresenter.netGetDecorationModel();
    }

    @SensorsDataInstrumented
    private void onVipAmountClick(View view) {
        loadMemberRights();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVipDateClick(View view) {
        ActivityNavigator.startActivity(getActivity(), VipOrderRecordActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideLoading();
    }

    @Override
    public void renderDecorateVipResult(DecorateVipResult decorateVipResult) {
        // A null result returns before finishLoad, so the list's loading state is left as it was.
        if (decorateVipResult == null) {
            return;
        }
        recyView.finishLoad();
        //会员数据
        List<DecorateVipItem> vipItems = null;
        DecorateVipItem headerItem = null;
        // Non-VIP users never get vipItems set, so they always reach the empty view below,
        // whatever the server sent.
        if (UserDataUtils.isVip()) {
            //VIP会员
            vipItems = decorateVipResult.vipCenter;
            if (ListUtils.isNotEmpty(vipItems)) {
                // The loop has no break, so if several items carry the id config_header, the last
                // one sets the header.
                for (DecorateVipItem item :
                        vipItems) {
                    if (item.getId().equals("config_header")) {
                        //取到头部数据
                        headerItem = item;
                    }
                }
            }
            if (headerItem != null) {
                DecorateVipItem.Config config = headerItem.getConfig();
                if (config != null) {
                    // Each config field is applied only when it is present and non-blank. A
                    // missing desc restores the default label and a missing background restores
                    // the bundled card image, but a missing text color leaves the current colors
                    // unchanged.
                    if (config.getDesc() != null && StringUtils.isNotBlank(config.getDesc().getData())) {
                        this.tvFlag.setText(config.getDesc().getData());
                    } else {
                        this.tvFlag.setText("累计已省");
                    }
                    if (config.getBgUrl() != null && StringUtils.isNotBlank(config.getBgUrl().getData())) {
                        Glide.with(getActivity()).load(config.getBgUrl().getData())
                                .into(layoutViHeader);
                    } else {
                        layoutViHeader.setImageResource(R.mipmap.bg_vip_card);
                    }
                    if (config.getTextColor() != null && StringUtils.isNotBlank(config.getTextColor().getData())) {
                        // The color string must be in a form Color.parseColor accepts, such as
                        // #RRGGBB, or the call throws IllegalArgumentException.
                        tvFlag.setTextColor(Color.parseColor(config.getTextColor().getData()));
                        amountUnitView.setTextColor(Color.parseColor(config.getTextColor().getData()));
                    }
                }
            }
        }
        if (ListUtils.isEmpty(vipItems)) {
            recyView.showEmptyView("暂无数据", getResources().getDrawable(R.mipmap.list_bill_empty));
        } else {
            // The adapter receives the whole vipCenter list, including the config_header item used
            // above.
            adapter.setData(vipItems);
            adapter.notifyDataSetChanged();
        }
    }
}
