/*
 * Shows the page for becoming a VIP member: a header card, a price bar with an open button, and an
 * embedded scrolling page below. On start it adds the scrolling child fragment, fills in default
 * header text, starts a wobble animation on the small view that opens a price dialog, and asks the
 * decoration presenter for display settings. showDecorationModel then fills in the prices and the
 * header from the returned settings and keeps the result for the price dialog. Tapping open, or a
 * BelcomeVip event on the bus, asks the section presenter for a payment order number, and startPay
 * opens the payment screen with it.
 */
package com.seldelin.psbc.mvp.ui.user.vip.fg;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;
import com.seldelin.psbc.mvp.bean.event.BelcomeVip;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.presenter.VipSectionPresenter;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BelcomeVipAmountAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import contract.DecorationVipView;
import contract.DecorationVipView2;

public class BelcomeVipFragment extends BaseFragment implements DecorationVipView2, DecorationVipView {
    @Inject
    VipSectionPresenter sectionPresenter;

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.fl_content)
    FrameLayout recyView;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_amount)
    AmountUnitView amountUnitView;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;

    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_price)
    AmountUnitView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_date_unit)
    TextView tvDateUnit;
    @BindView(R.id.fl_open)
    FrameLayout flOpen;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.ll_vip_amount)
    LinearLayout llVipAmount;

    @BindView(R.id.iv_img)
    ImageView layoutViHeader;

    @BindView(R.id.tv_date7)
    TextView tvDate7;

    @BindView(R.id.view_grey)
    View viewFb;

    @Inject
    DecorationVipPresenter decorationPresenter;

    private boolean isLoaded = false;

    private ObjectAnimator objectAnimator;

    HomeFragmentScroller scroller;

    UserVip userVip;

    /**
     * Last settings received by showDecorationModel; it stays null until then, and showAmountAlert
     * does nothing while it is null.
     */
    DecorateVipResult decorateVipResult;

    @Override
    public Presenter createPresenter() {
        return sectionPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_belcome_vip;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Hides the loading indicator so that a failed order request does not leave it showing.
        hideLoading();
    }

    @Override
    public void showDecorationModel(DecorateVipResult decorateVipResult) {
        if (decorateVipResult == null){
            return;
        }

        this.decorateVipResult = decorateVipResult;

        // Maps dateType to a period unit; any other value, including 7, leaves it empty, so no
        // "/unit" suffix is set below.
        String dateUnit = "";
        switch (decorateVipResult.dateType) {
            case 1:
                dateUnit = "天";
                break;
            case 2:
                dateUnit = "月";
                break;
            case 3:
                dateUnit = "季";
                break;
            case 4:
                dateUnit = "半年";
                break;
            case 5:
                dateUnit = "年";
                break;
        }

        // Prices are divided by 100 before formatting, so a price of 1990 becomes 19.9.
        tvPrice.setAmountAndUnit(MiscUtils.formatMoney(decorateVipResult.price / 100f), UserDataUtils.getAmountUnit());
        // dateType 7 shows a fixed end date instead of a period, so its original price is written
        // without the "/unit" suffix.
        if (decorateVipResult.dateType == 7){
            tvDate7.setVisibility(View.VISIBLE);
            tvDate7.setText("本次会员开通后有效期为" + DateFormatUtil.formatDotDate(decorateVipResult.endTime));
            if (decorateVipResult.crossPrice > 0){
                tvOriginPrice.setText("原价" + MiscUtils.formatMoney(decorateVipResult.crossPrice / 100f) + UserDataUtils.getAmountUnit());
            }
        } else if (decorateVipResult.crossPrice > 0){
            tvOriginPrice.setText("原价" + MiscUtils.formatMoney(decorateVipResult.crossPrice / 100f) + UserDataUtils.getAmountUnit() + "/" + dateUnit);
        }

        // setFlags replaces every paint flag with strike-through alone, which also turns
        // anti-aliasing off; the next line turns it back on, so the order matters. When crossPrice
        // is not positive, the original-price text keeps whatever the layout gave it.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.getPaint().setAntiAlias(true);
        if (StringUtils.isNotBlank(dateUnit)){
            tvDateUnit.setText("/" + dateUnit);
        }

        //处理头部采取什么配置
        if (UserDataUtils.isVip()){
            // Members read the header settings from vipCenter and others from equityCenter; both
            // branches fall back to built-in text and images when a setting is blank.
            List<DecorateVipItem> vip = decorateVipResult.vipCenter;
            DecorateVipItem vipHeader = null;
            if (ListUtils.isNotEmpty(vip)){
                // The loop does not stop at a match, so when several items have the id
                // config_header, the last one wins.
                for (DecorateVipItem item : vip){
                    if (item.getId().equals("config_header")){
                        vipHeader = item;
                    }
                }
            }
            if (vipHeader != null){
                DecorateVipItem.Config vipHeaderConfig = vipHeader.getConfig();
                if (vipHeaderConfig != null){
                    if (vipHeaderConfig.getDesc() != null && StringUtils.isNotBlank(vipHeaderConfig.getDesc().getData())){
                        tvFlag.setText(vipHeaderConfig.getDesc().getData());
                    } else {
                        tvFlag.setText("累计已省");
                    }

                    if (vipHeaderConfig.getBgUrl() != null && StringUtils.isNotBlank(vipHeaderConfig.getBgUrl().getData())){
                        // Glide loads the image into the header asynchronously; a blank URL keeps
                        // the local member card image instead.
                        Glide.with(this).load(vipHeaderConfig.getBgUrl().getData()).into(layoutViHeader);
                    } else {
                        layoutViHeader.setImageResource(R.mipmap.bg_vip_card);
                    }

                    if (vipHeaderConfig.getTextColor() != null && StringUtils.isNotBlank(vipHeaderConfig.getTextColor().getData())){
                        // The same color string is applied to the label, the saved amount and the
                        // expiry date; Color.parseColor accepts forms such as #RRGGBB and throws
                        // IllegalArgumentException on text it cannot read as a color.
                        tvFlag.setTextColor(Color.parseColor(vipHeaderConfig.getTextColor().getData()));
                        amountUnitView.setTextColor(Color.parseColor(vipHeaderConfig.getTextColor().getData()));
                        tvVipDate.setTextColor(Color.parseColor(vipHeaderConfig.getTextColor().getData()));
                    }
                }
            }
        } else {
            List<DecorateVipItem> exchange = decorateVipResult.equityCenter;
            DecorateVipItem vipHeader = null;
            if (ListUtils.isNotEmpty(exchange)){
                for (DecorateVipItem item : exchange){
                    if (item.getId().equals("config_header")){
                        vipHeader = item;
                    }
                }
            }
            if (vipHeader != null){
                DecorateVipItem.Config vipHeaderConfig = vipHeader.getConfig();
                if (vipHeaderConfig != null){
                    if (vipHeaderConfig.getDesc() != null && StringUtils.isNotBlank(vipHeaderConfig.getDesc().getData())){
                        tvFlag.setText(vipHeaderConfig.getDesc().getData());
                    } else {
                        tvFlag.setText("全年预计最高可省");
                    }

                    if (vipHeaderConfig.getBgUrl() != null && StringUtils.isNotBlank(vipHeaderConfig.getBgUrl().getData())){
                        Glide.with(this).load(vipHeaderConfig.getBgUrl().getData()).into(layoutViHeader);
                    } else {
                        layoutViHeader.setImageResource(R.mipmap.bg_become_vip);
                    }

                    // Unlike the member branch, this branch leaves the expiry date's color
                    // unchanged.
                    if (vipHeaderConfig.getTextColor() != null && StringUtils.isNotBlank(vipHeaderConfig.getTextColor().getData())){
                        tvFlag.setTextColor(Color.parseColor(vipHeaderConfig.getTextColor().getData()));
                        amountUnitView.setTextColor(Color.parseColor(vipHeaderConfig.getTextColor().getData()));
                    }

                    //处理节省的金额
                    if (vipHeaderConfig.getSavePrice() != null && StringUtils.isNotBlank(vipHeaderConfig.getSavePrice().getData())){
                        // The configured text is shown as given, unformatted, and replaces the
                        // default 1200 set by initDefaultViews; a blank value keeps that default.
                        amountUnitView.setAmountAndUnit(vipHeaderConfig.getSavePrice().getData(), UserDataUtils.getAmountUnit());
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // initView reads decorationPresenter, which stays null until this injection has run.
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        // The decoration presenter is attached here by hand; only sectionPresenter is returned by
        // createPresenter.
        decorationPresenter.attachView(this);
        userVip = UserDataUtils.getUserVip();
        // The embedded page uses the user's openPageId when it is positive, and the fixed id
        // otherwise, including when no VIP record is stored.
        String pageId = "745";
        if (userVip != null && userVip.getOpenPageId() > 0){
            pageId = String.valueOf(userVip.getOpenPageId());
        }
        scroller = HomeFragmentScroller.newInstance(pageId);
        // The child fragment fills the fl_content container, which is bound as recyView.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, scroller).commit();
        initDefaultViews();
        flOpen.setOnClickListener(v -> onBecomeVipClick(v));
        viewFb.setOnClickListener(v -> showAmountAlert(v));
        // initDefaultViews runs before this request so that settings delivered to
        // showDecorationModel overwrite the defaults.
        decorationPresenter.netGetDecorationModel();
        tvProtocol.setOnClickListener(v -> openProtocolPage(v));

        // 图标来回摆动，1.5s 一轮，无限循环
        objectAnimator = ObjectAnimator.ofFloat(viewFb, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(1500);
        objectAnimator.start();

        // Events are delivered on the main thread because onBelcomeVipEvent shows a loading
        // dialog; each Disposable is added to compositeDisposable.
        Disposable disposable = RxBus.getDefault().toObservable(OpenVIp.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onOpenVipEvent(event));
        compositeDisposable.add(disposable);

        Disposable disposable1 = RxBus.getDefault().toObservable(BelcomeVip.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> this.onBelcomeVipEvent(event));
        compositeDisposable.add(disposable1);
    }

    private static void onOpenVipEvent(OpenVIp event) throws Exception {
    }

    private void onBelcomeVipEvent(BelcomeVip event) throws Exception {
        // Re-reads the stored VIP record when the event arrives instead of using the value read in
        // initView, so a record saved after the page opened is used.
        userVip = UserDataUtils.getUserVip();
        if (userVip == null) {
            ToastUtil.show("未开通");
            return;
        }
        this.showLoading("生成订单...");
        // startPay is the view callback that receives the created order and clears this loading
        // indicator.
        sectionPresenter.getPayOrderNo(userVip.getPlatformVipId(), userVip.getCompanyId());
    }

    private void initDefaultViews() {
        ivArrow.setVisibility(View.GONE);
        // Placeholder header shown until showDecorationModel applies the configured values; it
        // uses the non-member text and image.
        amountUnitView.setAmountAndUnit("1200", UserDataUtils.getAmountUnit());
        tvFlag.setText("全年预计最高可省");
        llBottom.setVisibility(View.VISIBLE);
        layoutViHeader.setImageResource(R.mipmap.bg_become_vip);
    }

    @SensorsDataInstrumented
    private void onBecomeVipClick(View v) {
        // Follows the same flow as onBelcomeVipEvent; the click is reported to the analytics
        // tracker on every exit path, including the early return.
        userVip = UserDataUtils.getUserVip();
        if (userVip == null) {
            ToastUtil.show("未开通");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        this.showLoading("生成订单...");
        sectionPresenter.getPayOrderNo(userVip.getPlatformVipId(), userVip.getCompanyId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        // The animation repeats forever, so it is cancelled before the views go away; clearing the
        // field lets a later initView create a new one.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void startPay(HeXinPayOrder payOrder) {
        hideLoading();
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        intent.putExtra("orderToPay", payOrder);
        intent.putExtra("whereFrom", 2001);
        // The launch goes through getActivity().startActivityForResult, so the result reaches the
        // host activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 10011);
    }

    @SensorsDataInstrumented
    private void showAmountAlert(View v) {
        // Tapping the wobbling view before the settings arrive only records the click.
        if (decorateVipResult == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The dialog gets the raw values from the last result, with prices not yet divided by 100
        // as showDecorationModel does.
        BelcomeVipAmountAlertFragment.newInstance(decorateVipResult.dateType, decorateVipResult.crossPrice, decorateVipResult.price, decorateVipResult.textMsg, decorateVipResult.endTime)
                .show(getChildFragmentManager(), "BelcomeVipAmountAlertFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openProtocolPage(View v) {
        // Opens the protocol page in the in-app WebActivity.
        UiUtils.startWebActivity(getActivity(), WebActivity.class, "https://cdn.example/html/20240722/7caecde3cdeaa97dfbe3e41bb32c38f6.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
