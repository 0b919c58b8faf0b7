/*
 * Recovers a supervisor password in two steps. This screen shows the merchant's phone, requests an
 * SMS code and lets the user pick a store, then hands the code and store id to
 * LeaderLostPwdNextActivity. The user-info presenter feeds showUserInfoDetail, which fills the
 * store list or falls back to the logged-in merchant's id, while the lost-password presenter sends
 * the code request and answers through onLostPwdSent. Moving on requires a typed code, a
 * successful send and a non-empty merchantId, and this screen closes too when the next one returns
 * result 201 for request 200.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.seldelin.psbc.mvp.MerchantInfoBean;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.LeaderLostPwdContract;
import com.seldelin.psbc.mvp.contract.MerchantUserInfoContract;
import com.seldelin.psbc.mvp.presenter.LeaderLostPwdPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.LCPSelectMerchantAdapter;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.gridpasswordview.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 商户App：找回主管密码
 */

public class LeaderLostPwdActivity extends BaseActivity implements LeaderLostPwdContract.View, MerchantUserInfoContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tl_code)
    TimerLayout tlCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.ll_m_select)
    LinearLayout llMSelect;

    private String phone;
    /**
     * Set only after the presenter reports a successful send; until then a typed code is not
     * accepted.
     */
    private boolean codeSent = false;
    /**
     * Mirrors whether the store dialog is open, so the row's arrow icon and clicks stay in step;
     * the dialog's dismiss listener resets it.
     */
    private boolean merchantOpen = false;
    /**
     * Store id passed on to the next screen, filled either by a selection in the dialog or by the
     * no-stores fallback in showUserInfoDetail.
     */
    private String merchantId;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private LCPSelectMerchantAdapter merchantAdapter;

    @Inject
    LeaderLostPwdPresenter mPresenter;

    @Inject
    MerchantUserInfoPresenter presenter;

    /**
     * Shared with merchantAdapter by reference, so stores added before or after the adapter is
     * built appear in the dialog.
     */
    private List<MerchantInfoBean> merchants = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 201 from LeaderLostPwdNextActivity closes this screen; any
        // other pair, including a cancelled next screen, leaves it open.
        switch (requestCode) {
            case 200://请求码
                switch (resultCode) {
                    case 201://结果码
                        finish();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.title_left_btn, R.id.tv_next, R.id.tl_code, R.id.ll_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_next:
                // An empty code and an unsent code show the same prompt. With both present, a
                // store must still be chosen before the next screen is started for a result under
                // request code 200.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请先填写验证码");
                } else if (!codeSent) {
                    ToastUtil.showToast("请先填写验证码");
                } else {
                    if (TextUtils.isEmpty(merchantId)){
                        ToastUtil.showToast("请选择门店");
                        break;
                    }
                    Intent intent = new Intent(this, LeaderLostPwdNextActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("merchantId", merchantId);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.tl_code:
                // Taps are ignored while the countdown runs, so a second code request cannot be
                // sent until the timer ends.
                if (!tlCode.isRunning()) {
                    mPresenter.sendResetRequest();
                }
                break;
            case R.id.ll_merchant:
                // An open flag is only reset here. Otherwise the dialog is built once on first
                // use, shown, and the arrow set to open.
                if (merchantOpen) {
                    merchantOpen = false;
                    imgView.setImageResource(R.mipmap.icon_merchant_unopen);
                } else {
                    if (dialog == null || recyclerView == null || merchantAdapter == null) {
                        showMerchantDialog();
                    }
                    dialog.show();
                    merchantOpen = true;
                    imgView.setImageResource(R.mipmap.icon_merchant_open);
                }
                break;
        }
    }

    /**
     * Builds the store picker once, anchored top-left at fixed dp offsets and as wide as
     * llMerchant at build time. A selection sets tvMerchant and merchantId and dismisses the
     * dialog, and any dismissal resets merchantOpen and the arrow.
     */
    private void showMerchantDialog() {
        dialog = new Dialog(this, R.style.MyDialogStyle_no_bg);
        View v = View.inflate(this, R.layout.dialog_bill_select, null);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = llMerchant.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = Util.dp2px(this, 92);
        lp.y = Util.dp2px(this, 165);
        Log.e("lplp", lp.width + "\n" + lp.height + "\n" + lp.x + "\n" + lp.y);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                merchantOpen = false;
                imgView.setImageResource(R.mipmap.icon_merchant_unopen);
            }
        });
        recyclerView = v.findViewById(R.id.recy_view);
        merchantAdapter = new LCPSelectMerchantAdapter(R.layout.adapter_select_merchant, merchants);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<?> merchantInfoBeans = adapter.getData();
                tvMerchant.setTextColor(getResources().getColor(R.color.text_title));
                tvMerchant.setText(((MerchantInfoBean) merchantInfoBeans.get(position)).getMerchantName());
                merchantId = ((MerchantInfoBean) merchantInfoBeans.get(position)).getMerchantNo();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showUserInfoDetail(UserInfoBean userInfoBean) {
        // With no stores the picker row is hidden and the logged-in merchant's id is used.
        // Otherwise every store is appended to merchants as a MerchantInfoBean without clearing
        // earlier entries.
        if (userInfoBean.getStores().size() <= 0) {
            llMSelect.setVisibility(View.GONE);
            merchantId = AppUtils.getMerchantUser().getMerchantId();
        } else {
            llMSelect.setVisibility(View.VISIBLE);
            for (UserInfoBean.StoresBean s : userInfoBean.getStores()) {
                MerchantInfoBean merchantInfoBean = new MerchantInfoBean();
                merchantInfoBean.setMerchantNo(s.getId());
                merchantInfoBean.setMerchantName(s.getName());
                merchants.add(merchantInfoBean);
            }
            // Null until the dialog's first open; in that case the adapter is created later over
            // the already filled list.
            if (merchantAdapter != null) {
                merchantAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLostPwdSent() {
        Log.e("SMSsuccess", "SMSsuccess");
        codeSent = true;
        tlCode.startTimer();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // The lost-password presenter goes to the base class, while this class starts the
        // user-info presenter in initData and stops it in onDestroy.
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Fills both presenters, so it needs to run before initData uses them.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is attached before loadUserInfo so that the result can be delivered to
        // showUserInfoDetail. The phone shown below comes from the logged-in merchant user.
        presenter.onCreate();
        presenter.attachView(this);
        presenter.loadUserInfo();
        StatusBarUtil.setStatusBarMode(LeaderLostPwdActivity.this, true);
        tvTitle.setText("找回密码");
        phone = AppUtils.getMerchantUser().getPhone();
        tvPhone.setText(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_lost_pwd;
    }
}
