/*
 * Shows the user's goods and their summed amount, loading them through an injected user-info
 * presenter and rebuilding the list in showUserInfo. Each user-info result also triggers a query
 * on a second, hand-built pay-password presenter. That presenter answers in onPayPwdStatus, which
 * writes the values to SpUtils. A RefreshCard event on the RxBus starts another user-info load. A
 * notice panel expands and collapses on tap, and the header containers either close the screen or
 * open MyRecordActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.RecordGoodsBean;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.RefreshCard;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.PickUpGoodsRecyAdapter;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.AccountApi;
import app.di.ApiClient;
import contract.PayPwdView;
import contract.UserInfoView;

/**
 * 我的商品列表
 * */
public class PickUpGoodsActivity extends BaseActivity implements UserInfoView, PayPwdView {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_content)
    TextView textView;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.ll_notice)
    LinearLayout noticeLayout;

    private PickUpGoodsRecyAdapter adapter;
    private List<RecordGoodsBean> goodsList;
    @Inject
    UserInfoPresenter userInfoPresenter;

    /**
     * This presenter is built by hand in initData and attached to this activity as its view.
     * createPresenter returns only the user-info presenter, so this one is released in onDestroy
     * here.
     */
    PayPasswordPresenter payPasswordPresenter;

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfoPresenter.netUserInfo();

        payPasswordPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getApiService()));
        payPasswordPresenter.attachView(this);

        // The adapter starts with null data, and its rows arrive later through setList in
        // showUserInfo.
        adapter = new PickUpGoodsRecyAdapter(this,null);
        recyView.setLayoutManager(new LinearLayoutManager(this));
        recyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        noticeLayout.setOnClickListener(this::toggleNotice);

        //监听刷卡，成功后刷新数据
        Disposable disposable = RxBus.getInstance().toObservable(RefreshCard.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshUserInfo);
        // The subscription is kept in compositeDisposable instead of a field. observeOn puts
        // refreshUserInfo on the main thread, so the reload it starts begins there.
        compositeDisposable.add(disposable);
    }

    /**
     * Flips the notice text between shown and gone and swaps the arrow to up while expanded and
     * down while collapsed. Any state other than VISIBLE, including INVISIBLE, counts as collapsed
     * and so expands.
     */
    private void toggleNotice(View view) {
        if(textView.getVisibility() == View.VISIBLE){
            textView.setVisibility(View.GONE);
            ivUp.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        }else{
            textView.setVisibility(View.VISIBLE);
            ivUp.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up;
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData has built the presenter.
        if (payPasswordPresenter != null) {
            payPasswordPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showUserInfo(User user) {
        // items may be null or empty; either case sets a total of 0 and then shows the no-data
        // layout.
        List<User.ItemsBean> items = user.getItems();
        //计算总金额
        int amount = 0;
        // Item amounts are summed as an int and divided by 100 for display. For example, items of
        // 150 and 1250 give 1400, which goes to formatAmount as 14.0f. Because the compound
        // assignment keeps the sum an int, a total past Integer.MAX_VALUE wraps.
        if(ListUtils.isNotEmpty(items)) {
            for (User.ItemsBean bean: items) {
                amount += bean.getAmountX();
            }
        }
        tvAmount.setText(MiscUtils.formatAmount(amount / 100f));

        // A fresh list is built on every result, so a repeat load replaces the rows instead of
        // appending to them. On an empty result, the adapter keeps its previous rows, hidden
        // behind the no-data layout.
        goodsList = new ArrayList<>();

        if(null == items || items.size() <= 0){
            recyView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            recyView.setVisibility(View.VISIBLE);
            for (User.ItemsBean bean: items) {
                RecordGoodsBean goodsBean = null;
                // The RecordGoodsBean constructor gets 0 for an itemId of 0 and 1 for every other
                // itemId, including negative ones.
                if(bean.getItemId() == 0){
                    goodsBean = new RecordGoodsBean(0);
                }else{
                    goodsBean = new RecordGoodsBean(1);
                }
                goodsBean.setAccount(bean.getAccountX());
                goodsBean.setAccountType(bean.getAccountType());
                goodsBean.setAmount(bean.getAmountX());
                goodsBean.setItemId(bean.getItemId());
                goodsBean.setItemName(bean.getItemName());
                goodsBean.setUserId(bean.getUserIdX());
                goodsBean.setRemark(bean.getRemark());
                goodsBean.setShopUrl(bean.getShopUrl());
                goodsBean.setScanCode(bean.getScanCode());
                goodsBean.setMerchantUrl(bean.getMerchantUrl());
                goodsList.add(goodsBean);
            }
            // setList replaces the adapter's data with this list and refreshes the view.
            adapter.setList(goodsList);
        }


        //缓存支付密码信息
        payPasswordPresenter.getPayPwdStatus();

    }

    @OnClick({R.id.ll_left, R.id.ll_binding, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_info:

                break;
            // The extra is a String "-1" and not an int, so the receiver has to read it with
            // getStringExtra, as MyRecordActivity does.
            case R.id.ll_binding:
                Intent intent = new Intent(this, MyRecordActivity.class);
                intent.putExtra("itemId", "-1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores both flags as ints under condition_pay_pass and condition_pay_switch. Each
     * showUserInfo result queries them again, so later answers overwrite these values.
     */
    @Override
    public void onPayPwdStatus(PayPwdStatus condition) {
        //缓存至本地
        SpUtils.getInstance().putInt("condition_pay_pass", condition.getPayPasswordEmpty());
        SpUtils.getInstance().putInt("condition_pay_switch", condition.getPaySwitch());
    }

    /**
     * The event's content is ignored: any RefreshCard reloads user info, which repeats the whole
     * showUserInfo path, including the pay-password query.
     */
    private void refreshUserInfo(RefreshCard refreshCard) throws Exception {
        userInfoPresenter.netUserInfo();
    }
}
