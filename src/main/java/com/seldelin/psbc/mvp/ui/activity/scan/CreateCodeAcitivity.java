/*
 * Shows a payment code screen: a QR code and a barcode for the same value, which can be enlarged,
 * plus the name and balance of the selected account item. On setup it starts CoreService, listens
 * on RxBus for SocketEvent messages on the main thread, and asks the presenter for user info,
 * whose answer fills the item list and builds the picker dialog. Socket events drive the exchange:
 * they send messages through SessionManager, render the returned pay code, start a repeating
 * one-minute resend, and open ScanResultActivity on payment results. A scan button checks camera
 * and storage permissions, then opens accepted scan results in WebActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.AppConstants;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.Response;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.mvp.contract.UserInfoContract;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.CreateCodeDialogAdapter;
import com.seldelin.psbc.service.mina.CoreService;
import com.seldelin.psbc.service.mina.MsgUtil;
import com.seldelin.psbc.service.mina.SessionManager;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.LightTool;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.util.scanqrcode.OnScanResultListener;
import com.seldelin.psbc.util.scanqrcode.QrCodeUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.Util;

import api.AccountInfoApi;
import app.di.ApiClient;
import contract.UserInfoView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateCodeAcitivity extends BaseActivity implements UserInfoContract.View, UserInfoView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_dk_tips)
    TextView tvDkTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_wallet)
    LinearLayout rlWallet;
    @BindView(R.id.iv_wechat_flag)
    ImageView ivWechatFlag;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_ali_flag)
    ImageView ivAliFlag;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.ll_big_code)
    LinearLayout layoutBigCode;
    @BindView(R.id.iv_big_code)
    ImageView ivBigCode;
    @BindView(R.id.ll_big_yi_code)
    LinearLayout layoutBigYiCode;
    @BindView(R.id.iv_big_yi_code)
    ImageView ivBigYiCode;
    @BindView(R.id.iv_yi_code)
    ImageView ivOneCode;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.btn_scan)
    View btnScan;

    /**
     * Built by showCardDialog once user info arrives, so it stays null until then.
     */
    private Dialog cardDialog;

    /**
     * Starts from the "itemId" intent extra, defaulting to 0, and is replaced when a row is picked
     * in the dialog.
     */
    private int selectedItemId;

    private Intent coreServiceIntent;

    private CreateCodeDialogAdapter dialogAdapter;

    /**
     * Passed unchanged to every create-code message; nothing in this class writes it.
     */
    private int msgSeq = 0;
    /**
     * Created in initData before any socket event can arrive, because event 102 schedules on it;
     * cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * The same list instance is handed to the dialog adapter, so an adapter position indexes this
     * list directly.
     */
    private List<User.ItemsBean> items = new ArrayList<>();
    @Override
    public void showBankCard(BankCardBean bankCard) {
    }

    @Override
    public void showBindBankCard(BankCardBean result) {
    }
    @Override
    public void hideUserInfoLoading() {

    }

    @Override
    public void showUserInfoError(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Restores the brightness raised in onResume and cancels every task on the timer, so no
        // resend message is posted after the screen is gone.
        super.onDestroy();
        LightTool.restoreBrightness(this);
        if (timer != null) {
            timer.cancel();
        }
        // Stops the CoreService that initData started.
        stopService(coreServiceIntent);
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so brightness is raised again after returning from another screen.
        applyLightSettings();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_create_code; // activity_create_code is the live twin's, with other views
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before user info loads so showUserInfo can mark and show the matching item.
        selectedItemId = getIntent().getIntExtra("itemId", 0);

        titleBar.setOnRightTextClickListener(this::onMerchantClick);

        ivCode.setOnClickListener(this::showBigCode);
        ivOneCode.setOnClickListener(this::showBigYiCode);

        layoutBigCode.setOnClickListener(this::hideBigCode);
        layoutBigYiCode.setOnClickListener(this::hideBigYiCode);

        coreServiceIntent = new Intent(this, CoreService.class);
        startService(coreServiceIntent);

        // observeOn moves handling to the main thread, so handleSocketEvent may touch views
        // directly.
        Disposable disposable = RxBus.getInstance().toObservable(SocketEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleSocketEvent);

        tvRefresh.setOnClickListener(this::onRefreshClick);

        // Stored so the subscription's lifetime is tied to the activity's disposable container.
        compositeDisposable.add(disposable);

        ((App) getApplication()).addActivity(this);

        timer = new Timer();

        btnScan.setOnClickListener(this::onScanClick);
        ((UserInfoPresenter) presenter).netUserInfo(); // its answer comes to showUserInfo
    }

    @Override
    public void onBackPressed() {
        // Back closes an enlarged code overlay first; only when neither is visible does it leave
        // the screen.
        if (layoutBigCode.getVisibility() == View.VISIBLE) {
            layoutBigCode.setVisibility(View.GONE);
        } else if (layoutBigYiCode.getVisibility() == View.VISIBLE) {
            layoutBigYiCode.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void showUserInfo(User user) {
        // Items with a nonzero id are kept only when their scan code is 1, while the item with id
        // 0 is always kept. For example, ids 0, 5 (scan 1) and 7 (scan 0) leave 0 and 5. Items are
        // appended, so each call adds to the list.
        if (ListUtils.isNotEmpty(user.getItems())) {
            for (User.ItemsBean itemsBean : user.getItems()) {
                if (itemsBean.getItemId() != 0) {
                    if (itemsBean.getScanCode() == 1) {
                        items.add(itemsBean);
                    }
                } else {
                    items.add(itemsBean);
                }
            }

            // Exactly the items whose id equals selectedItemId are flagged, so the dialog shows
            // that row as selected.
            for (User.ItemsBean itemsBean : items) {
                if (selectedItemId == itemsBean.getItemId()) {
                    itemsBean.setSelect(true);
                } else {
                    itemsBean.setSelect(false);
                }
            }

            updateSelectedItem(selectedItemId);
        }
        // Runs even when the user has no items, giving a dialog with an empty list.
        showCardDialog();
    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                // A tap before user info has arrived does nothing, since the dialog does not exist
                // yet.
                if (cardDialog != null) {
                    cardDialog.show();
                }
                break;
        }
    }

    private void showCardDialog() {
        cardDialog = new Dialog(this, R.style.MyDialogStyle_bg);
        View dialogView = View.inflate(this, R.layout.dialog_show_card, null);
        cardDialog.setContentView(dialogView);
        Window window = cardDialog.getWindow();
        // Pinned to the bottom edge, full screen width and 350 dp high.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = Util.dp2px(this, 350);
        window.setAttributes(attributes);

        cardDialog.setCanceledOnTouchOutside(true);
        cardDialog.setOnDismissListener(dialog -> {
        });

        dialogAdapter = new CreateCodeDialogAdapter(R.layout.adapter_dialog_c_c, items);
        final RecyclerView recyclerView = dialogView.findViewById(R.id.recy_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.addChildClickViewIds(R.id.img_select);
        // Only taps on the img_select child react; a tap elsewhere in the row is ignored.
        dialogAdapter.setOnItemChildClickListener(((adapter, view, position) -> onCardItemChildClick(adapter, view, position)));
    }

    private void onCardItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_select) {
            // Position indexes items because the adapter was built on that same list.
            selectedItemId = items.get(position).getItemId();
            refreshSelection();
            cardDialog.dismiss();
        }
    }

    private void onMerchantClick(View view) {
        UiUtils.startWebUrl(this, WebActivity.class, AppConstants.ALL_MERCHANTS_URL);
        TCAgent.trackEvent(this, "首页-付款-受理商户");
    }

    private void showBigCode(View view) {
        layoutBigCode.setVisibility(View.VISIBLE);
    }

    private void showBigYiCode(View view) {
        layoutBigYiCode.setVisibility(View.VISIBLE);
    }

    private void hideBigCode(View view) {
        layoutBigCode.setVisibility(View.GONE);
    }

    private void hideBigYiCode(View view) {
        layoutBigYiCode.setVisibility(View.GONE);
    }

    private void handleSocketEvent(SocketEvent e) throws Exception {
        // Event 101 sends the sid message; event 102 asks for a new code and starts the repeating
        // resend. Each 102 event adds another repeating task to the same timer.
        if (e.event == 101) {
            SessionManager.getInstance().sendBuffer(MsgUtil.buildSidMessage());
        } else if (e.event == 102) {
            SessionManager.getInstance().sendBuffer(MsgUtil.buildCreateCodeMessage(msgSeq));
            scheduleHeartbeat();
        } else if (e.event == 201) {
            // For 201 the payload is cast to Response and its pay code is rendered; 103 and 104
            // both pass a PayResponse to ScanResultActivity.
            Response response = (Response) e.t;
            showPayCode(response.getResultX().getPayCode());
        } else if (e.event == 103) {
            PayResponse response = (PayResponse) e.t;
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("response", response);
            startActivity(intent);
        } else if (e.event == 104) {
            PayResponse response = (PayResponse) e.t;
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("response", response);
            startActivity(intent);
        }
    }

    // 重新生成二维码
    private void onRefreshClick(View view) {
        // Asks the server for a fresh code; the reply arrives later as event 201 and is drawn by
        // showPayCode.
        SessionManager.getInstance().sendBuffer(MsgUtil.buildCreateCodeMessage(msgSeq));
    }

    private void onScanClick(View view) {
        checkPermissionsAndScan();
    }

    /**
     * Receives what == 1 from the timer thread and sends the create-code message from the main
     * thread; other what values are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SessionManager.getInstance().sendBuffer(MsgUtil.buildCreateCodeMessage(msgSeq));
                    break;
            }
        }
    };

    /**
     * permissionLabels is read with the same index i as permissions, so both arrays must keep the
     * same order and length.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] permissionLabels = new String[]{"-- 相机", "-- 存储"};
    private AlertDialog permissionDialog;

    private void onPermissionCancel(DialogInterface dialogInterface, int which) {
        finish();
    }

    /**
     * Opens this app's system details screen so the user can grant permissions, then closes this
     * screen.
     */
    private void onPermissionGoSettings(DialogInterface dialogInterface, int which) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
        finish();
    }

    private void applyLightSettings() {
        LightTool.maximizeBrightness(this);
    }

    private void scheduleHeartbeat() {
        // First run comes 60 000 ms after scheduling, then every 60 000 ms. The task only posts a
        // message, so the send happens on the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }
        }, 60 * 1000, 60 * 1000);
    }

    private void updateSelectedItem(int selectedItemId) {
        for (User.ItemsBean itemsBean : items) {
            if (selectedItemId == itemsBean.getItemId()) {
                // The amount is divided by 100 before formatting, so 12345 becomes 123.45.
                tvBalance.setText(MiscUtils.formatAmount(itemsBean.getAmountX() / 100.0f));
                tvName.setText(itemsBean.getItemName());
            }
        }
    }

    /**
     * Unlike updateSelectedItem, this also resets each item's flag and makes the dialog list
     * redraw.
     */
    private void refreshSelection() {
        for (User.ItemsBean itemsBean : items) {
            if (selectedItemId == itemsBean.getItemId()) {
                itemsBean.setSelect(true);
                tvBalance.setText(MiscUtils.formatAmount(itemsBean.getAmountX() / 100.0f));
                tvName.setText(itemsBean.getItemName());
            } else {
                itemsBean.setSelect(false);
            }
        }
        dialogAdapter.notifyDataSetChanged();
    }

    private void checkPermissionsAndScan() {
        PermissionUtil.getInstance().request(this, permissions, new PermissionResultAdapter() {

            @Override
            public void onPermissionGranted() {
                super.onPermissionGranted();
                QrCodeUtil qrCodeUtils = new QrCodeUtil();
                qrCodeUtils.startScan(CreateCodeAcitivity.this, new OnScanResultListener() {
                    @Override
                    public void onScanResult(String result) {
                        // Only results starting with the app's API base URL are opened; anything
                        // else shows a toast. A result "<base>/p" with user id 42 becomes
                        // "<base>/p?userId=42&url=1".
                        if (result.startsWith(getString(R.string.app_api_base_url))) {
                            String url = result + "?userId=" + AppUtils.getUserId() + "&" + "url=1";
                            Intent intent = new Intent(CreateCodeAcitivity.this, WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("whereFrom", 344);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("无法识别");
                        }
                    }
                });
            }

            @Override
            public void onPermissionDeniedForever(String... permission) {
                super.onPermissionDeniedForever(permission);
                showPermissionDialog();
            }

            @Override
            public void onPermissionDenied(String... permission) {
            }

            @Override
            public void onShowRationale(String... permission) {
            }
        });
    }

    public void showPermissionDialog() {
        StringBuilder permissionName = new StringBuilder();
        // Lists only the permissions still not granted, one label per line.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionName.append(permissionLabels[i]);
                permissionName.append("\n");
            }
        }
        // Dismisses any dialog already on screen so two never stack.
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
        }
        permissionDialog = null;
        permissionDialog = new AlertDialog.Builder(this).setTitle("权限申请")
                .setMessage("在设置-应用-" + getString(R.string.app_name) + "-权限 中开启以下权限，以保证正常使用 \n\n" + permissionName.toString())
                .setPositiveButton("去设置", (dialogInterface, which) -> onPermissionGoSettings(dialogInterface, which))
                .setNegativeButton("取消", (dialogInterface, which) -> onPermissionCancel(dialogInterface, which)).create();
        // It cannot be dismissed by back or an outside tap, so the user must choose a button, and
        // both buttons finish the activity.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    private void showPayCode(String code) {
        try {
            // An empty code leaves the current images unchanged.
            if (code.isEmpty()) return;
            // Draws the same value four times: a 170 dp QR and a 320×100 dp barcode inline, and a
            // 300 dp QR and a 360×120 dp barcode for the enlarged overlays. If encoding throws,
            // images set before the failure stay updated.
            ivCode.setImageBitmap(MiscUtils.createQrCode(code, MiscUtils.dp2px(this, 170f)));
            ivOneCode.setImageBitmap(MiscUtils.createBarcode(code, MiscUtils.dp2px(this, 320f), MiscUtils.dp2px(this, 100f), this, MiscUtils.formatBarcodeText(code)));
            ivBigCode.setImageBitmap(MiscUtils.createQrCode(code, MiscUtils.dp2px(this, 300f)));
            ivBigYiCode.setImageBitmap(MiscUtils.createBarcode(code, MiscUtils.dp2px(this, 360f), MiscUtils.dp2px(this, 120f), this, MiscUtils.formatBarcodeText(code)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
