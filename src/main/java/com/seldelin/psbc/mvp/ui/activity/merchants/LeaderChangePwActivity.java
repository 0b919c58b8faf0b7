/*
 * Lets a merchant supervisor change their password. A second presenter loads the user's stores
 * into a drop-down dialog, and the three password fields decide when the next button is enabled.
 * Submitting encrypts both the old and new passwords and hands them to the change-password
 * presenter. Store data flows from loadUserInfo into showUserInfoDetail, which either fills the
 * shared merchants list or falls back to the logged-in merchant's id when there are no stores. The
 * chosen store id is kept in merchantId and must be non-empty before a request is sent, and a
 * successful change comes back through onPasswordChanged, which toasts and closes the screen.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.MerchantInfoBean;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.LeaderChangePwContract;
import com.seldelin.psbc.mvp.contract.MerchantUserInfoContract;
import com.seldelin.psbc.mvp.presenter.LeaderChangePwPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.LCPSelectMerchantAdapter;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.sm2_3_4.SM4Utils;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 商户App:更改主管密码
 */

public class LeaderChangePwActivity extends BaseActivity implements LeaderChangePwContract.View, MerchantUserInfoContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.et_re_new_pwd)
    EditText etReNewPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.ll_m_select)
    LinearLayout llMSelect;

    /**
     * Store id sent as the merchant parameter. It is set either by a tap in the store dialog or,
     * when the user has no stores, from the logged-in merchant user in showUserInfoDetail; it
     * stays null until one of those happens, which blocks submission.
     */
    private String merchantId;
    /**
     * Dialog, recyclerView and merchantAdapter are built together by showMerchantDialog on the
     * first open and reused afterwards.
     */
    private Dialog dialog;
    private RecyclerView recyclerView;
    private LCPSelectMerchantAdapter merchantAdapter;

    @Inject
    LeaderChangePwPresenter pwPresenter;
    @Inject
    MerchantUserInfoPresenter presenter;
    /**
     * Tracks whether the store list is shown, so the arrow icon and the next click on the store
     * row agree; the dialog's dismiss listener resets it.
     */
    private boolean merchantOpen = false;

    /**
     * Shared by reference with merchantAdapter, so entries appended in showUserInfoDetail appear
     * in the dialog whether they arrive before or after the adapter is built.
     */
    private List<MerchantInfoBean> merchants = new ArrayList<>();

    //提交修改密码请求
    private void submitChangePassword(View view) {
        // The fields map as etPwd for the current password, etRePwd for the new password and
        // etReNewPwd for the new password repeated.
        String oldPwd = etPwd.getText().toString();
        String pwd = etRePwd.getText().toString();
        String rePwd = etReNewPwd.getText().toString();
        if (pwd.length() != 6) {
            ToastUtil.showToast("请输入八位数字密码");
        }
        // A mismatch between the new password and its repeat stops here; for example "123456"
        // against "123457" returns without any request being made.
        if (!pwd.equals(rePwd)) {
            ToastUtil.showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        // Submission needs a store. With stores listed, one must be picked from the dialog; with
        // none, showUserInfoDetail has already filled merchantId; before user info arrives it is
        // still empty and this check stops the request.
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtil.showToast("请选择门店");
            return;
        }
        // The loading indicator is shown only after all checks pass, so the early returns above
        // leave no spinner running.
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        // Both passwords are SM4-encrypted with the key held on the logged-in merchant user, so
        // plain text never goes into the request map.
        SM4Utils sm4Utils = new SM4Utils();
        String oldPassword = sm4Utils.encrypt(oldPwd, AppUtils.getMerchantUser().getEncKey(), true);
        String password = sm4Utils.encrypt(pwd, AppUtils.getMerchantUser().getEncKey(), true);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", password);
        map.put("merchant", merchantId);
        // The outcome comes back through the LeaderChangePwContract.View callbacks, with success
        // handled by onPasswordChanged.
        pwPresenter.changePassword(map);
    }

    @OnClick(R.id.ll_merchant)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant:
                // If the list is marked open, only the flag and arrow icon are reset here.
                // Otherwise the dialog is built on first use, shown, and the arrow flipped to
                // open.
                if (merchantOpen) {
                    merchantOpen = false;
                    imgView.setImageResource(R.mipmap.icon_merchant_unopen);
                } else {
                    // Creation happens once; later opens reuse the same dialog, so its width and
                    // position stay as computed on the first open.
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
     * Builds the store picker as a dialog anchored top-left at fixed dp offsets, as wide as the
     * store row llMerchant measures at build time.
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
        lp.x = Util.dp2px(this, 90);
        lp.y = Util.dp2px(this, 260);
        Log.e("lplp", lp.width + "\n" + lp.height + "\n" + lp.x + "\n" + lp.y);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Every way of closing the dialog, including a tap outside or a selection, runs this
        // listener, which keeps merchantOpen and the arrow icon in step.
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
                // Reads the bean at the tapped position from the adapter's data, shows its name in
                // tvMerchant and stores its number as merchantId. It then closes the dialog, which
                // flips the arrow back through the dismiss listener.
                List<?> merchantInfoBeans = adapter.getData();
                tvMerchant.setTextColor(getResources().getColor(R.color.text_title));
                tvMerchant.setText(((MerchantInfoBean) merchantInfoBeans.get(position)).getMerchantName());
                merchantId = ((MerchantInfoBean) merchantInfoBeans.get(position)).getMerchantNo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Enables the next button only when the new password and its repeat are both exactly 6
     * characters; for example, lengths of 6 and 5 leave it disabled. The current password's length
     * plays no part, even though its field also triggers this check.
     */
    public void updateNextButtonState() {
        String pwd = etRePwd.getText().toString();
        String rePwd = etReNewPwd.getText().toString();
        if (pwd.length() == 6 && rePwd.length() == 6) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Registers a watcher on each of the three fields so that any edit re-runs
     * updateNextButtonState once the text has changed; the before and on callbacks do nothing.
     */
    public void addTextWatchers() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        etRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        etReNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    @Override
    public void showUserInfoDetail(UserInfoBean userInfoBean) {
        // No stores means no picker: the row is hidden and the logged-in merchant's own id is
        // used. Otherwise each store becomes a MerchantInfoBean, with its id as the number and its
        // name as the name, appended to merchants without clearing earlier entries.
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
            // The adapter exists only after the dialog's first open. Before that, it reads the
            // already filled list when it is built, so no refresh is needed.
            if (merchantAdapter != null) {
                merchantAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPasswordChanged() {
        ToastUtil.showToast("主管密码修改成功");
        finish();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return pwPresenter;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Injection fills pwPresenter and presenter, and it must happen before initData touches
        // either of them.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The user-info presenter is started and attached before loadUserInfo so that its result
        // can reach showUserInfoDetail.
        presenter.onCreate();
        presenter.attachView(this);
        presenter.loadUserInfo();
        // The button starts disabled and is re-enabled only through the text watchers, once both
        // new-password fields hold 6 characters.
        btnNext.setOnClickListener(this::submitChangePassword);
        btnNext.setEnabled(false);
        addTextWatchers();
        ((App) getApplication()).addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_login_pwd;
    }
}
