/*
 * Shows one funding account passed in as the Serializable extra "bean": its name, balance, detail
 * list and background image. It also shows up to four entry links, each visible only when its URL
 * field is non-blank. Guide and shop open WebActivity. Card exchange opens WebActivity for http
 * values and LynxActivity's /custom page otherwise. Welfare asks the server for selection codes
 * and opens LynxActivity's /merchant-list with the merchant codes. Each click handler reports the
 * click to SensorsData as its last step.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.SelectionCodesByItem;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.SpecialItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BottomSpecialItemDescFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import app.di.ApiClient;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

public class SpecialAmountActivity extends BaseActivity {
    /**
     * Set in initData. The click handlers dereference it without checks; they are only attached
     * after it is known to be non-null.
     */
    AccountFundingTypes.UserAccount userAccount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyclerView;

    /**
     * Built in initData and fed the account's detail list.
     */
    SpecialItemAdapter adapter;
    @BindView(R.id.tv_special_1)
    TextView tvSpecial1;

    @BindView(R.id.tv_special_2)
    TextView tvSpecial2;

    @BindView(R.id.tv_special_3)
    TextView tvSpecial3;

    @BindView(R.id.tv_special_4)
    TextView tvSpecial4;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_show)
    ImageView ivShow;

    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.iv_detail)
    ImageView ivDetail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_special;
    }

    /**
     * There is no presenter; the welfare request calls BaseActivity's showLoading and hideLoading
     * itself.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userAccount = (AccountFundingTypes.UserAccount) getIntent().getSerializableExtra("bean");
        // With no extra, this returns before any view is filled or listener attached, so the
        // screen keeps its layout defaults.
        if (userAccount == null) {
            return;
        }

        adapter = new SpecialItemAdapter(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvName.setText(userAccount.getItemName());
        // The amount is in cents and is divided by 100f before formatting, so 12345 becomes
        // 123.45. The int conversion drops any fraction of a cent first.
        tvAmount.setAmount(MiscUtils.formatMoney(userAccount.getAmount().intValue() / 100f), UserDataUtils.getSessionId());


        AtomicBoolean isShowMore = new AtomicBoolean(false);
        List<AccountFundingTypes.UserAccount.DetailsDTO> list = userAccount.getDetails();

        adapter.setDetails(list);
        recyclerView.setAdapter(adapter);
        // The detail list is always shown in full, so the show-more row stays hidden.
        llShow.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();


        Glide.with(this).load(userAccount.getImg()).into(ivBackground);
        ivDetail.setOnClickListener(this::onDescIconClick);
        tvDetail.setOnClickListener(this::onDescTextClick);

        // Becomes true when any of the four links is visible; only then is the divider line shown.
        boolean isHasOther = false;
        // 通过空判断是否需要显示
        if (StringHelper.isNotBlank(userAccount.getGuidTextUrl())) {
            tvSpecial1.setVisibility(View.VISIBLE);
            isHasOther = true;
        } else {
            tvSpecial1.setVisibility(View.GONE);
        }
        if (StringHelper.isNotBlank(userAccount.getCardExchangeUrl())) {
            tvSpecial4.setVisibility(View.VISIBLE);
            isHasOther = true;
        } else {
            tvSpecial4.setVisibility(View.GONE);
        }

        if (StringHelper.isNotBlank(userAccount.getOfflineMerchantUrl())) {
            tvSpecial2.setVisibility(View.VISIBLE);
            isHasOther = true;
        } else {
            tvSpecial2.setVisibility(View.GONE);
        }
        if (StringHelper.isNotBlank(userAccount.getShopUrl())) {
            tvSpecial3.setVisibility(View.VISIBLE);
            isHasOther = true;
        } else {
            tvSpecial3.setVisibility(View.GONE);
        }

        if (isHasOther) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        // Listeners are attached to all four links; a link left GONE cannot be clicked, so its
        // handler only runs when its field was non-blank.
        tvSpecial1.setOnClickListener(this::onGuideClick);
        tvSpecial2.setOnClickListener(this::onWelfareClick);
        tvSpecial3.setOnClickListener(this::onShopClick);
        tvSpecial4.setOnClickListener(this::onCardExchangeClick);

    }


    @SensorsDataInstrumented
    private void onDescIconClick(View view) {
        BottomSpecialItemDescFragment dialog = BottomSpecialItemDescFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDescTextClick(View view) {
        BottomSpecialItemDescFragment dialog = BottomSpecialItemDescFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGuideClick(View view) {
        // This is checked again at click time with TextUtils.isEmpty, so a URL made only of spaces
        // passes here even though such a link would have been hidden.
        if (!TextUtils.isEmpty(userAccount.getGuidTextUrl())) {
            UiUtils.startWebActivity(this, WebActivity.class, userAccount.getGuidTextUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the account's item id as the only marketing code, with type WELFARE. The
     * offline-merchant URL that made this link visible is not used.
     */
    @SensorsDataInstrumented
    private void onWelfareClick(View view) {
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(userAccount.getItemId()));
        loadOfflineMerchants("WELFARE", list);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onShopClick(View view) {
        if (!TextUtils.isEmpty(userAccount.getShopUrl())) {
            UiUtils.startWebActivity(this, WebActivity.class, userAccount.getShopUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * A value starting with "http" is opened as a web page. Any other non-blank value is treated
     * as a custom page id and opened through LynxActivity with path "/custom".
     */
    @SensorsDataInstrumented
    private void onCardExchangeClick(View view) {
        if (StringHelper.isNotBlank(userAccount.getCardExchangeUrl())) {
            if (userAccount.getCardExchangeUrl().startsWith("http")) {
                UiUtils.startWebActivity(this, WebActivity.class, userAccount.getCardExchangeUrl());
            }else {
                String customId = userAccount.getCardExchangeUrl();
                if (StringHelper.isNullOrEmpty(customId)) {
                    ToastUtils.show("未识别到正确的配置id");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // 打开自定义页面
                Intent intent = new Intent(this, LynxActivity.class);
                intent.putExtra("path", "/custom");
                intent.putExtra("customId", customId);
                startActivity(intent);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The target path and HTTP method travel inside the JSON body together with the app code.
     * RequestUtil.buildRequestWithMap wraps them with the constant 531, and the body is posted to
     * getSelectCodeListByCode.
     */
    private void loadOfflineMerchants(String marketingType, List<String> marketingCodeList) {
        // 请求数据
        Map<String, Object> params = new HashMap<>();
        params.put("marketingType", marketingType);
        params.put("path", "/platform/marketing/h5/marketing/collect/mapping/getSelectCodeListByCode");
        params.put("httpMethod", "POST");
        params.put("appCode", UserDataUtils.getApplicationId());
        params.put("marketingCodeList", marketingCodeList);
        String jsonStr = RequestUtil.buildRequestWithMap(531, params);

        // The loading indicator goes up before the request, and both onError and onSuccess take it
        // down.
        showLoading("加载中...");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        // ResponseMapper unwraps the list from the response, and RxSchedulers sets the threads, so
        // the callbacks can touch views.
        ApiClient.getInstance().getApiService().getSelectCodeListByCode(requestBody)
                .map(new ResponseMapper<List<SelectionCodesByItem>>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<List<SelectionCodesByItem>>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {

                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.show("没有可用的线下商户");
                    }

                    @Override
                    public void onSuccess(List<SelectionCodesByItem> selectionCodesByItems) {
                        hideLoading();
                        List<String> selectCodeList = new ArrayList<>();
                        if (ListUtils.isNotEmpty(selectionCodesByItems)) {
                            for (SelectionCodesByItem item : selectionCodesByItems) {
                                if (ListUtils.isNotEmpty(item.getSelectionInfoList())) {
                                    for (SelectionCodesByItem.SelectionCodesByItemData selectionCode : item.getSelectionInfoList()) {
                                        if (selectionCode.getSelectionType().equalsIgnoreCase("MERCHANT")) {
                                            selectCodeList.add(selectionCode.getSelectionCode());
                                        }
                                    }
                                }
                            }
                        }
                        String selectCodes = StringHelper.joinWith(selectCodeList, ",");
                        // A null or empty reply, or one with no merchant codes, yields a blank
                        // string and the same toast that onError shows.
                        if (StringHelper.isNotBlank(selectCodes)) {

                            // The ShopSet carries only the comma-joined codes to the merchant-list
                            // page.
                            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                            shopSet.setSelectionCodes(selectCodes);

                            Intent intent = new Intent(SpecialAmountActivity.this, LynxActivity.class);
                            intent.putExtra("path", "/merchant-list");
                            intent.putExtra("shopSet", shopSet);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("没有可用的线下商户");
                        }
                    }
                }));

    }
}
