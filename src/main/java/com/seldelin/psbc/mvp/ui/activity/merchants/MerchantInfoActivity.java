/*
 * Shows the details of one merchant transaction and lets the user start reversing it. A caller
 * opens it through start with request code 100. initData reads the extras, asks the presenter for
 * the bill detail by serial and sets up the action button from the status. The presenter then
 * calls showMerchantBillDetail, which fills the views and keeps the detail in billDetail. Tapping
 * the action button needs that stored detail; it builds a reversal bean and opens
 * MerchantInfoConfirmActivity, and a 101 result from there is passed back up and closes this
 * screen.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.PayReverserBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.MerchantBillContract;
import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Arith;
import security.RandomUtils;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.widget.CircleImageView;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class MerchantInfoActivity extends BaseActivity implements MerchantBillContract.View {

    @BindView(R.id.title_left_txt)
    TextView tvLeft;
    @BindView(R.id.img_view)
    CircleImageView imgView;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_preferential_money)
    TextView tvPreferntialMoney;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_collection_note)
    LinearLayout llCollectionNote;
    @BindView(R.id.tv_collection_note)
    TextView tvCollectionNote;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Status from the launch intent: 0 hides the action button, 1 offers a reversal and 2 marks
     * the bill as already reversed. It also decides whether showMerchantBillDetail reads a
     * reversal remark.
     */
    private int status;
    private String platformSerial;
    @Inject
    MerchantBillPresenter presenter;
    /**
     * Null until the presenter delivers a detail; the action button does nothing while it is null.
     */
    private MerchantBillDetailBean billDetail;
    private PayReverserBean reverserBean;
    /**
     * Copied from the launch extras and written into each reversal bean through setPassword. It is
     * null when start got an empty value, because the extra is then never put.
     */
    private String pw;

    public static void start(Activity activity, int status, String platformSerial, String pw) {
        Intent intent = new Intent(activity, MerchantInfoActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("platformSerial", platformSerial);
        // Because empty values are skipped, the receiver reads null rather than an empty string
        // for pw.
        if (!TextUtils.isEmpty(pw)) {
            intent.putExtra("pw", pw);
        }
        // The caller should match request code 100 when this screen finishes with the 101 result
        // it forwards from the confirm screen.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        // Returns the injected field, which stays null until initViews has run
        // activityComponent.inject.
        return presenter;
    }

    @Override
    public void showMerchantUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showMerchantBill(MerchantBillBean merchantBill) {

    }

    @Override
    public void showMerchantBillDetail(MerchantBillDetailBean billDetailBean, int status) {
        if (billDetailBean != null) {
            billDetail = billDetailBean;
            // Scales the amount down by 100 and drops the sign, so -1250 becomes 12.50. The
            // "#0.00" pattern keeps a leading zero, so 5 shows as "0.05".
            Double doubleMoney = Math.abs(Arith.divide(Double.valueOf(billDetailBean.getAmount()), 100.0));
            String amountText = new DecimalFormat("#0.00").format(doubleMoney);
            // The sign is found in the text of the amount. A negative amount shows with no sign
            // and a positive one gets a leading "+"; the actual-money field shows the unsigned
            // value either way.
            if (String.valueOf(billDetailBean.getAmount()).contains("-")) {
                tvMoney.setText(""+amountText);
                tvActualMoney.setText("￥"+amountText);
            } else {
                tvMoney.setText("+" + amountText);
                tvActualMoney.setText("￥"+amountText);
            }
            tvMerchantName.setText(billDetailBean.getUserCode());
            tvType.setText(billDetailBean.getTypeDesc());
            tvName.setText(AppUtils.getMerchantUser().getMerchantName());
            tvStore.setText(billDetailBean.getStoreName());
            tvTime.setText(billDetailBean.getFinishTime());
            tvNum.setText(billDetailBean.getPlatformSerial());
            // The discount always shows as zero; no field of the detail feeds it.
            tvPreferntialMoney.setText("￥0.00");
            // An empty remark shows a placeholder instead of a blank row.
            if (TextUtils.isEmpty(billDetailBean.getRemark())) {
                tvNote.setText("无");
            } else {
                tvNote.setText(billDetailBean.getRemark());
            }
            // Tests the status field from the launch intent, not the status argument.
            // getReversed() must hold at least one entry here, or get(0) throws.
            if (this.status == 2) {
                String remark = billDetailBean.getReversed().get(0).getRemark();
                if (TextUtils.isEmpty(remark)) {
                    tvCollectionNote.setText("无");
                } else {
                    tvCollectionNote.setText(remark);
                }
            }

        }
    }

    @Override
    public void initViews() {
        // initData calls the presenter, so it relies on this injection having run first.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this, true);
        reverserBean = new PayReverserBean();
        tvLeft.setText("交易详情");
        status = getIntent().getIntExtra("status", 0);
        platformSerial = getIntent().getStringExtra("platformSerial");
        pw = getIntent().getStringExtra("pw");
        // The result comes back through showMerchantBillDetail; the button below is set up without
        // waiting for it.
        presenter.loadBillDetail(platformSerial,0);
        Log.e("status",""+status);
        // Status values other than 0, 1 and 2 leave the button as the layout defines it. Status 2
        // also shows the collection-note row that showMerchantBillDetail fills.
        if (status == 0) {
            tvNext.setVisibility(View.GONE);
        } else  if (status == 1) {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setBackgroundResource(R.drawable.bg_collection_btn_8);
            tvNext.setText("撤销");
            tvNext.setEnabled(true);
        } else if (status == 2) {
            llCollectionNote.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setBackgroundResource(R.drawable.bg_is_collection_btn_8);
            tvNext.setText("已撤销");
            tvNext.setEnabled(false);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MerchantInfoConfirmActivity sets 101 after both a successful and a failed reversal.
        // Either outcome therefore closes this screen and reports 101 to its own caller.
        if (requestCode == 100 && resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @OnClick({R.id.title_left_btn, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_next:
                // Taps before the detail has loaded are ignored. The button is disabled in status
                // 2 and hidden in status 0.
                if (billDetail == null) {
                    break;
                }
                // Each tap builds a fresh bean holding a new serial from
                // RandomUtils.randomSerial(20), the detail's platform serial as the original
                // serial, and pw. The confirm screen reads both extras with getParcelableExtra.
                reverserBean = new PayReverserBean();
                reverserBean.setSerial(RandomUtils.randomSerial(20));
                reverserBean.setOriginalSerial(billDetail.getPlatformSerial());
                reverserBean.setPassword(pw);
                Intent intent = new Intent(this, MerchantInfoConfirmActivity.class);
                intent.putExtra("detailBean", billDetail);
                intent.putExtra("reverserBean", reverserBean);
                // Uses the same request code 100 that onActivityResult checks.
                startActivityForResult(intent, 100);
                break;
        }
    }
}
