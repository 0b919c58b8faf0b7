/*
 * Binds a card from a 19-digit number and a 6-character password. The number can be typed, with
 * any spaces stripped, or filled in by a QR scan. Commit validates both, shows loading and asks
 * BindCardPresenter for the card balance. showBindCardBalance adds that to the user's amount;
 * above 100000 for an unverified user it shows IdentifyAlertFragment instead of calling bindCard.
 * Scanning first requests camera and storage access, and a denial opens a dialog that cannot be
 * cancelled, whose buttons open app settings or simply finish.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.CardBalance;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.BindCardContract;
import com.seldelin.psbc.mvp.presenter.BindCardPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.SuccessAlertFragment;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.util.scanqrcode.OnScanResultListener;
import com.seldelin.psbc.util.scanqrcode.QrCodeUtil;
import com.seldelin.psbc.widget.ChinaPayTextWatcher;
import com.seldelin.psbc.widget.InputCodeView;

import javax.inject.Inject;

public class BindCardActivity extends BaseActivity implements BindCardContract.View {

    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.input_code_view)
    InputCodeView inputCodeView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Loaded from AppUtils.getUser on each commit and read in showBindCardBalance for isVerified.
     */
    private User user;

    @Inject
    BindCardPresenter presenter;
    /**
     * cardNo and password are kept from commit so the balance callback can pass them to bindCard.
     */
    String cardNo;
    String password;

    /**
     * Matches permissionNames by index: permissionNames[i] labels permissions[i], so both arrays
     * must keep the same order and length.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String[] permissionNames = {"-- 相机",
            "-- 存储",};
    /**
     * Kept so that an open dialog can be dismissed before a new one is shown.
     */
    private AlertDialog alertDialog;


    private void onBackClick(View view) {
        finish();
    }

    /**
     * 去设置中开启权限
     */
    private void onGoSettingsClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    /**
     * 取消设置中开启权限
     */
    private void onCancelSettingsClick(DialogInterface dialog, int which) {
        finish();
    }

    private void setupCardNoFormatter() {
        // Formatting comes from ChinaPayTextWatcher, since both overrides only forward to super;
        // commit strips any spaces from the result.
        etCardNo.addTextChangedListener(new ChinaPayTextWatcher(etCardNo) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });


    }

    private void requestScanPermission() {
        // Scanning starts only in onPermissionGranted; a denial shows the settings dialog, and the
        // other two callbacks do nothing.
        PermissionUtil.getInstance().requestPermissions(this, permissions, new PermissionResultAdapter() {
            @Override
            public void onPermissionsGranted(String... permissions) {

            }

            @Override
            public void onPermissionDenied(String... permissions) {
                super.onPermissionDenied(permissions);
                showPermissionDialog();
            }

            @Override
            public void onPermissionGranted() {
                super.onPermissionGranted();
                QrCodeUtil util = new QrCodeUtil();
                util.startScan(BindCardActivity.this, new OnScanResultListener() {
                    @Override
                    public void onScanResult(String result) {
                        etCardNo.setText(result);
                        // Moves the cursor to the end of the scanned text.
                        etCardNo.setSelection(result.length());
                    }
                });
            }

            @Override
            public void onRationaleShow(String... permissions) {

            }
        });
    }

    private void onScanClick(View view) {
        requestScanPermission();
    }

    private void onCommitClick(View view) {
        user = AppUtils.getUser();
        // Spaces are removed before any check: a formatted entry of 23 characters with four spaces
        // becomes the 19 digits that pass the length check.
        cardNo = etCardNo.getText().toString().replaceAll(" ","");
        password = inputCodeView.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showToast("卡号为空");
            return;
        }
        // Only the length is checked here, not whether every character is a digit.
        if (cardNo.length() != 19) {
            ToastUtil.showToast("请输入19位卡号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入卡片上的密码");
            return;
        }
        // Empty and wrong-length passwords get the same message.
        if (password.length() != 6) {
            ToastUtil.showToast("请输入卡片上的密码");
            return;
        }
        // On the bindCard path this loading stays on; hideLoading is called only in the alert
        // branch and in showUnbindCardBalance.
        showLoading("");
        presenter.queryCardBalance(cardNo);
    }

    @Override
    public void showBindCardBalance(CardBalance cardBalance) {

        // Sums a freshly loaded user amount with the card balance. For example 80000 + 30000 =
        // 110000, which is over the limit, so an unverified user gets the alert; a total of
        // exactly 100000 goes on to bindCard.
        double all = AppUtils.getUser().getAmount() + cardBalance.getAmount();
        if (all > 100000 && !user.isVerified()) {
            //未实名认证，取消消息框
            Log.e("REALNAME+", "" + user.getRealNameState());
            hideLoading();
            IdentifyAlertFragment.newInstance()
                    .show(getSupportFragmentManager(), "");
        } else {
            presenter.bindCard(cardNo, password);
        }

    }

    @Override
    public void showUnbindCardBalance(CardBalance cardBalance) {
        // Hides loading and shows SuccessAlertFragment with the card's amount.
        hideLoading();
        SuccessAlertFragment.newInstance(cardBalance.getAmount())
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Lists only permissions that are still not granted, using the matching names.
     */
    public void showPermissionDialog() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                content.append(permissionNames[i]).append("\n");
            }
        }
        // Any earlier dialog is dismissed so that only one is ever on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        alertDialog = new AlertDialog.Builder(this).setTitle("权限申请")
                .setMessage("在设置-应用-" + getString(R.string.app_name) + "-权限 中开启以下权限，以保证正常使用 \n\n" + content.toString())
                .setPositiveButton("去设置", (dialog, which) -> onGoSettingsClick(dialog, which))
                .setNegativeButton("取消", ((dialog, which) -> onCancelSettingsClick(dialog, which)))
                .create();
        // Both cancel paths are switched off, so the user must press a button, and either button
        // finishes the activity.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the injected presenter, which is null until initViews has run the injection.
        return presenter;
    }

    @Override
    public void initViews() {
        // Fills presenter through the activity component.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivScan.setOnClickListener(this::onScanClick);
        tvCommit.setOnClickListener(this::onCommitClick);
        setupCardNoFormatter();
        llLeft.setOnClickListener(this::onBackClick);

        ((App) getApplication()).addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void setLightStatusBar(boolean isLightStatusBar) {
        // Ignores the argument and always asks the base class for a light status bar.
        super.setLightStatusBar(true);
    }
}
