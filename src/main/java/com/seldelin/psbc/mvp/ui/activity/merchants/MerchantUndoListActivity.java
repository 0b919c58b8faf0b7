/*
 * Lists the merchant's bills for today, optionally filtered by search text, and lets the user page
 * through them, expand reversal details and open a record's detail screen. Paging state is held in
 * pageIndex, pageSize and searchKey, and every load goes through loadBills to the injected
 * presenter, which answers through showMerchantBill or showMerchantBillDetail. A search, or result
 * 101 for request 100, resets pageIndex to 1 so the answer replaces the list. The load-more
 * callback increments pageIndex so the answer is appended. A bus subscription for network loss
 * lasts from construction until onDestroy.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.contract.MerchantBillContract;
import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MerchantBillAdapter;
import com.seldelin.psbc.util.Arith;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.PageUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.widget.CustomRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MerchantUndoListActivity extends BaseActivity implements MerchantBillContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_view)
    CustomRecyclerView recyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;

    private MerchantBillAdapter billAdapter;
    /**
     * The adapter's backing list. It is assigned only in the constructor, then changed in place
     * with the adapter notified.
     */
    private List<MerchantBillBean.ListBean> billList;
    /**
     * pageIndex is 1-based and starts at 1, and pageSize stays 20. Both are set in the
     * constructor.
     */
    private int pageSize, pageIndex;
    /**
     * Read from the "pw" extra and forwarded only when a "Success" record is opened.
     */
    private String password;
    /**
     * The empty string means no filter. Only the search button changes it.
     */
    private String searchKey = "";

    @Inject
    MerchantBillPresenter presenter;

    /**
     * Because this is a field initializer, the subscription starts when the object is constructed,
     * before initData. Events arrive on the main thread because showNoNetwork touches views.
     */
    Disposable noNetDisposable = RxBus.getInstance().toObservable(NoNet.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(noNet -> {
                showNoNetwork(noNet);
            });

    private void loadBills(){
        // Both date bounds are FormatUtils.getToday(), so each request covers a single day. The
        // other fixed arguments pass through unchanged.
        presenter.loadBills(pageSize, pageIndex, FormatUtils.getToday(), FormatUtils.getToday(),2, searchKey,"","");
    }

    private void showNoNetwork(NoNet noNet) throws Exception {
        // The refresh indicator is stopped first, then the network empty view replaces the list
        // content.
        recyView.stopRefresh();
        recyView.showEmptyView("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    public MerchantUndoListActivity() {
        billList = new ArrayList<>();
        pageSize = 20;
        pageIndex = 1;
    }


    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true);
        tvTitle.setText("消费记录");

        recyView.setSwipeEable(false);
        password = getIntent().getStringExtra("pw");
        loadBills();

        billAdapter = new MerchantBillAdapter(R.layout.adapter_merchant_bill, billList);
        recyView.setAdapter(billAdapter);
        // Registers the two child ids whose taps reach the listener below. Views not listed here
        // produce no child click.
        billAdapter.addChildClickViewIds(R.id.img_open, R.id.ll_bill);
        billAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.img_open:
                        // The row position travels with the request so that showMerchantBillDetail
                        // can find the row's views.
                        String platformSerial = billList.get(position).getPlatformSerial();
                        presenter.loadBillDetail(platformSerial, position);
                        break;
                    case R.id.ll_bill:
                        MerchantBillBean.ListBean bean = billList.get(position);
                        // "Success" opens the detail screen in mode 1 with the password. "Revoked"
                        // opens it in mode 2 without one. Any other status does nothing.
                        if (bean.getStatus().equals("Success")) {
                            MerchantInfoActivity.start(MerchantUndoListActivity.this, 1, bean.getPlatformSerial(), password);
                        } else if (bean.getStatus().equals("Revoked")) {
                            MerchantInfoActivity.start(MerchantUndoListActivity.this, 2, bean.getPlatformSerial(), null);
                        }
                        break;
                }
            }
        });
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", "more???");
                // Incrementing before loading makes the request ask for the next page.
                // showMerchantBill then sees isLoading() true and appends.
                pageIndex++;
                loadBills();
            }
        });
        recyView.setSwipeEable(false);
    }

    @Override
    public void showMerchantUserInfo(UserInfoBean bean) {
    }

    @Override
    public void showMerchantBill(MerchantBillBean bean) {
        // When isLoading() is true, the new records are appended. Otherwise they replace the list, and the
        // empty image shows if nothing came back.
        if (billAdapter.getLoadMoreModule().isLoading()) {
            // An empty page during load-more leaves the list as it was.
            if (bean.getList().size() > 0) {
                billList.addAll(bean.getList());
            }
            billAdapter.notifyDataSetChanged();
        } else {
            // Clearing first keeps rows from an earlier search or page out of the new result.
            billList.clear();
            if (bean.getList().size() > 0) {
                billList.addAll(bean.getList());
                recyView.setVisibility(View.VISIBLE);
                imgNoData.setVisibility(View.GONE);
            } else {
                recyView.setVisibility(View.GONE);
                imgNoData.setVisibility(View.VISIBLE);
            }
        }

        billAdapter.notifyDataSetChanged();
        // PageUtils.isLastPage decides from the current page and the server's total count.
        // loadMoreEnd stops further load-more callbacks, and loadMoreComplete ends the current
        // load so the next scroll can trigger another.
        if (PageUtils.isLastPage(pageIndex, bean.getTotalCount())) {
            billAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            billAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result 101 reloads, and it starts again from the first page.
        if (requestCode == 100 && resultCode == 101) {
            pageIndex = 1;
            loadBills();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no NoNet event reaches the views after destruction.
        noNetDisposable.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.title_left_btn, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_search:
                // The search text is used exactly as typed, and paging restarts at 1 so the result
                // replaces the list.
                searchKey = etPhoneNum.getText().toString();
                pageIndex = 1;
                loadBills();
                break;
        }
    }

    @Override
    public void showMerchantBillDetail(MerchantBillDetailBean bean, int position) {
        // Only the first reversal entry is shown.
        MerchantBillDetailBean.ReversedBean reversedBean = (MerchantBillDetailBean.ReversedBean) bean.getReversed().get(0);
        if (reversedBean != null) {
            ImageView imgOpen = (ImageView) billAdapter.getViewByPosition(position, R.id.img_open);
            LinearLayout llRefund = (LinearLayout) billAdapter.getViewByPosition(position, R.id.ll_refund);
            // getViewByPosition returns null when the row has no bound view, for example when it
            // is scrolled off screen. In that case the answer is ignored.
            if (imgOpen == null || llRefund == null)
                return;
            // Every tap on img_open fetches the detail again. The current visibility of ll_refund
            // decides whether this answer collapses or expands the row.
            if (llRefund.getVisibility() == View.VISIBLE) {
                llRefund.setVisibility(View.GONE);
                imgOpen.setImageResource(R.mipmap.icon_refund_unopen);
            } else {
                llRefund.setVisibility(View.VISIBLE);
                imgOpen.setImageResource(R.mipmap.icon_refund_open);
                TextView tvRefundAccount = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_account);
                TextView tvRefundPc = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_pc);
                TextView tvRefundTime = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_time);
                TextView tv_refund_money = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_money);
                tvRefundAccount.setText("账户号:" + reversedBean.getUserCode());
                tvRefundPc.setText("流水号:" + reversedBean.getPlatformSerial());
                tvRefundTime.setText(reversedBean.getFinishTime());
                // Cents are converted to yuan without DecimalFormat, so an amount of 250 shows as
                // "2.5".
                tv_refund_money.setText("" + Arith.div(reversedBean.getAmount(), 100.0));

                // The listener is set again on each expand, and it opens the reversal's own serial
                // in mode 0.
                llRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MerchantInfoActivity.start(MerchantUndoListActivity.this, 0, reversedBean.getPlatformSerial(), null);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_undo;
    }
}
