/*
 * Shows one merchant's details and a paged list of its records. initData reads the merchant id and
 * name from the intent and calls loadRecords. loadRecords remembers the requested page and asks
 * the presenter for that page of 15 rows; refresh resets it to page 1 and load-more advances it.
 * showMerchantDetailInfo fills the header from the information entity, then replaces or appends
 * the rows depending on the page that was requested.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MerchantDetail;
import com.seldelin.psbc.mvp.contract.MerchantDetailContract;
import com.seldelin.psbc.mvp.presenter.MerchantDetailPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MerchantRecordAdapter;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class MerchantDetailActivity extends BaseActivity
        implements MerchantDetailContract.View, CustomRecyclerView.LoadListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_pic)
    ShapeImageView ivPic;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_call)
    ImageView tvCall;
    @BindView(R.id.ll_bm)
    LinearLayout layoutBM;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.ll_title)
    TextView layoutTitle;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    @BindView(R.id.btn_get)
    Button btnGet;

    private String merchantName;
    /**
     * Id from the merId extra, sent with every detail request.
     */
    String merchantId;

    private int page = 1;
    /**
     * Page captured when the current request starts; showMerchantDetailInfo uses it to choose
     * between replacing and appending.
     */
    private int requestedPage;

    MerchantRecordAdapter recordAdapter;

    @Inject
    MerchantDetailPresenter presenter;

    /**
     * Starts the refresh animation before the request; showMerchantDetailInfo stops it.
     */
    private void loadRecords() {
        requestedPage = page;
        recyclerview.startRefresh();
        presenter.loadDetail(merchantId, page, 15);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        merchantId = getIntent().getStringExtra("merId");
        merchantName = getIntent().getStringExtra("merName");
        titleBar.setTitleText(merchantName);
        recordAdapter = new MerchantRecordAdapter(this);
        recyclerview.setAdapter(recordAdapter);
        page = 1;
        recyclerview.setListener(this);
        loadRecords();
    }

    @Override
    public void showMerchantDetailInfo(MerchantDetail model) {
        recyclerview.stopRefresh();
        if (model != null) {
            MerchantDetail.InformationEntity info = model.getInformation();
            if (info != null) {
                Glide.with(this)
                        .load(info.getImg())
                        .placeholder(R.mipmap.specification_icon_default)
                        .error(R.mipmap.specification_icon_default)
                        .into(ivPic);
                tvAddress.setText("地址: " + info.getAddress());
                tvPhone.setText("电话: " + info.getTelephone());
                tvContent.setText(info.getContent());
                tvCall.setOnClickListener(v -> onCallClick(info, v));
                // An is_authenticate value of "0" shows btnGet; any other value hides it.
                if (model.getIs_authenticate().equals("0")) {
                    btnGet.setVisibility(View.VISIBLE);
                } else {
                    btnGet.setVisibility(View.GONE);
                }
                btnGet.setOnClickListener(v -> {

                });
            }
            List<MerchantDetail.TransactEntity> records = model.getTransact();
            // An empty first page hides the section title and shows the empty view, while an empty
            // later page takes the else branch and appends nothing. Example: a page-3 response
            // with 15 rows appends them, and a page-1 response replaces the list.
            if (requestedPage == 1 && records.isEmpty()) {
                layoutTitle.setVisibility(View.GONE);
                recyclerview.showEmptyView("暂无数据", getResources().getDrawable(R.mipmap.no_data));
            } else {
                layoutTitle.setVisibility(View.VISIBLE);
                if (requestedPage == 1) {
                    recordAdapter.setData(records);
                } else {
                    recordAdapter.addData(records);
                }
                recordAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call, so
     * no call permission is needed.
     */
    private void onCallClick(MerchantDetail.InformationEntity info, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + info.getTelephone());
        intent.setData(data);
        startActivity(intent);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    /**
     * Refresh restarts from page 1 and reloads through loadRecords.
     */
    @Override
    public void onRefresh(RecyclerView view) {
        page = 1;
        loadRecords();
    }

    /**
     * Load-more moves on one page and reloads through loadRecords, which appends the result.
     */
    @Override
    public void onLoadMore(RecyclerView view) {
        page ++;
        loadRecords();
    }
}
