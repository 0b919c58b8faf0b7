/*
 * Runs the merchant home screen. A keypad builds an amount of at most 5000 with at most two
 * decimals, and a camera scan collects a payment code. The presenter then submits the capture with
 * the amount in cents, the note and the selected store. Presenter callbacks open the result
 * screen, announce the amount aloud and reset the input. A supervisor-password dialog guards the
 * undo list. The store list from loadUserInfo fills merchantList, which both picker dialogs share.
 * initData must build the dialogs and load the user before any click can reach them. The cursor
 * timer and the banner loop are stopped in onPause and onDestroy, and an RxBus logout event sends
 * the user back to login.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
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
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.bean.event.LogouOutMerchant;
import com.seldelin.psbc.mvp.contract.CaptureContract;
import com.seldelin.psbc.mvp.presenter.CapturePresenter;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.adapter.LCPSelectMerchantAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MerchantBannerAdapter;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Arith;
import com.seldelin.psbc.util.RxBus;
import security.RandomUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.widget.MerchantPayingDialog;
import com.seldelin.psbc.widget.gridpasswordview.Util;
import com.seldelin.psbc.zxing.activity.CaptureActivity;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the CaptureContract.View callbacks, which the injected CapturePresenter drives after
 * loadByUser, loadUserInfo, capture and verifyPassword.
 */
public class MerchantMainActivity extends BaseActivity implements CaptureContract.View {

    /**
     * Filled by activityComponent.inject in initViews; createPresenter hands this same instance
     * back to the base class.
     */
    @Inject
    CapturePresenter presenter8;

    @BindView(R.id.space_store)
    Space sStore;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_store)
    TextView tvStore;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_undo)
    LinearLayout llUndo;
    @BindView(R.id.banner_viewpgae)
    BannerViewPager mViewPager;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.view_cursor)
    View viewCursor;

    /**
     * Loaded in initData and read without a null check. Its type string decides who may take
     * payments or open the undo flow, which leaderLevel the settings screen gets, and whether the
     * store selector shows.
     */
    private MerchantUser merchantUser;

    /**
     * Each dialog is built once in initData and then shown again and again from the click
     * handlers, so its views and listeners persist between showings.
     */
    private Dialog leaderDialog, noteDialog, merchantDialog, storeDialog;
    /**
     * Tracks whether the merchant picker was opened from the supervisor dialog, so the same row
     * click can toggle the arrow icon. The picker's dismiss listener resets it to false.
     */
    private boolean merchantSelected = false;
    private View leaderView;
    /**
     * Both picker builders assign this field and merchantAdapter. Each dialog keeps its own
     * adapter attached to its own RecyclerView, and after initData the fields hold the store
     * dialog's pair.
     */
    private RecyclerView recyclerView;

    private LCPSelectMerchantAdapter merchantAdapter;

    /**
     * Set only after the six-character check in the supervisor dialog. onCaptureCancel treats a
     * non-empty value as the signal to open the undo list with it.
     */
    private String leaderPassword;
    /**
     * Created fresh for each request-12000 result, and dismissed by showCaptureResult or
     * onCaptureStart.
     */
    private MerchantPayingDialog payingDialog;
    /**
     * selectedMerchantId starts as the user's store id and is replaced by the merchant picker; it
     * goes to verifyPassword. selectedStoreId defaults to the first store and goes to capture.
     */
    private String selectedMerchantId, selectedStoreId;

    @BindView(R.id.tv_coll)
    TextView tvColl;

    private boolean cursorVisible = true;
    private CountDownTimer cursorTimer;

    /**
     * One list instance backs both picker adapters, so stores appended in showUserInfo appear in
     * both.
     */
    private List<MerchantInfoBean> merchantList = new ArrayList<>();

    @OnClick({R.id.ll_store, R.id.tv_note, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
            R.id.tv_8, R.id.tv_9, R.id.tv_0, R.id.tv_point, R.id.rl_delete, R.id.tv_coll, R.id.ll_setting,
            R.id.ll_bill, R.id.ll_undo, R.id.ll_about_us, R.id.title_right_txt})
    public void onViewClicked(View view) {
        // Digit and point keys append through updateAmountInput, the delete key removes the last
        // character, and every keypad press also vibrates.
        switch (view.getId()) {
            case R.id.ll_about_us:
                UiUtils.startActivity(this, AbutUsActivity.class);
                break;
            case R.id.ll_bill:
                startActivity(new Intent(this, MerchantBillActivity.class));
                break;
            case R.id.ll_undo:
                onUndoClicked();
                break;
            case R.id.ll_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                // The settings screen receives leaderLevel 0 for MerchantManager and 1 for every
                // other account type.
                if (merchantUser.getType().equals("MerchantManager")) {
                    intent.putExtra("leaderLevel", 0);
                } else {
                    intent.putExtra("leaderLevel", 1);
                }
                startActivity(intent);
                break;
            case R.id.ll_store:
                storeDialog.show();
                break;
            case R.id.tv_note:
                noteDialog.show();
                break;
            case R.id.tv_1:
                updateAmountInput("1", false);
                vibrate();
                break;
            case R.id.tv_2:
                updateAmountInput("2", false);
                vibrate();
                break;
            case R.id.tv_3:
                updateAmountInput("3", false);
                vibrate();
                break;
            case R.id.tv_4:
                updateAmountInput("4", false);
                vibrate();
                break;
            case R.id.tv_5:
                updateAmountInput("5", false);
                vibrate();
                break;
            case R.id.tv_6:
                updateAmountInput("6", false);
                vibrate();
                break;
            case R.id.tv_7:
                updateAmountInput("7", false);
                vibrate();
                break;
            case R.id.tv_8:
                updateAmountInput("8", false);
                vibrate();
                break;
            case R.id.tv_9:
                updateAmountInput("9", false);
                vibrate();
                break;
            case R.id.tv_0:
                updateAmountInput("0", false);
                vibrate();
                break;
            case R.id.tv_point:
                updateAmountInput(".", false);
                vibrate();
                break;
            case R.id.rl_delete:
                updateAmountInput("", true);
                vibrate();
                break;
            case R.id.tv_coll:
                // Any text that is empty or parses to zero, such as "0", "0." or "0.00", stops
                // here with a toast asking for an amount.
                if (TextUtils.isEmpty(tvMoney.getText().toString()) || Double.parseDouble(tvMoney.getText().toString()) == 0 ||
                        Double.parseDouble(tvMoney.getText().toString()) == 0.0 || Double.parseDouble(tvMoney.getText().toString()) == 0.00) {
                    ToastUtil.showToast("请填写金额");
                    return;
                }

                checkPermissionForPay();
                break;
            case R.id.title_right_txt:
                UiUtils.startActivity(this, MerchantMsgActivity.class);
                break;
        }
    }

    /**
     * MerchantManager, StoreManager and Operator go on to the camera scan, while Partner and
     * FinancialManager get a no-permission toast. Any other type string does nothing at all.
     */
    private void checkPermissionForPay() {
        String type = merchantUser.getType();
        if (type.equals("MerchantManager")) {
            startPaymentScan();
        } else if (type.equals("Partner") || type.equals("FinancialManager")) {
            ToastUtil.showToast("当前账号没有权限进行此操作");
        } else if (type.equals("StoreManager")) {
            startPaymentScan();
        } else if (type.equals("Operator")) {
            startPaymentScan();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_main;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every later type check reads this object, so it must be loaded before any click handler
        // runs.
        merchantUser = AppUtils.getMerchantUser();
        tvName.setText(merchantUser.getMerchantName());
        // Masks the middle of the phone number, so "13812345678" shows as "138****5678". A number
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        tvPhone.setText(merchantUser.getName() + "  " + merchantUser.getPhone().substring(0, 3) + "****" +
                merchantUser.getPhone().substring(merchantUser.getPhone().length() - 4, merchantUser.getPhone().length()));
        // The leader dialog is built before the two pickers so that leaderView exists when their
        // listeners run. merchantList is still empty at this point, so ll_merchant starts hidden
        // until onUndoClicked sets its visibility.
        createNoteDialog();
        createLeaderDialog();
        createMerchantSelectDialog();
        createStoreSelectDialog();
        // The result arrives in showUserLoad, which fills or hides the banner.
        presenter8.loadByUser(4);
        presenter8.loadHint();
        // Starts the self-renewing 800 ms cursor blink that onDestroy cancels.
        blinkCursor();
        // The result arrives in showUserInfo, which fills merchantList and the default store.
        presenter8.loadUserInfo();
        App.initAnnouncer();
        slContent.smoothScrollTo(0, 20);
    }

    @Override
    public void showCaptureResult(String result) {
        // The amount in cents is read from tvMoney before the field is cleared; after clearing,
        // the result screen would get an empty amount. The width reset to 185 dp matches the
        // empty-input width that updateAmountInput uses.
        MerchantPayResultActivity.start(this, false, false, result, Arith.mulToInt(tvMoney.getText().toString(), "100"));
        tvMoney.setText("");
        tvMoney.setWidth(Util.dp2px(this, 185));
        tvNote.setText("");
        payingDialog.dismissDialog();
    }

    @Override
    public void showCaptureError(String message) {
        Log.e("hintSuccess", message);
    }

    @Override
    public void onCaptureStart() {
        MerchantPayResultActivity.start(this, false, true, "", Arith.mulToInt(tvMoney.getText().toString(), "100"));
        // stripTrailingZeros with toPlainString gives the spoken form: "12.50" becomes "12.5" and
        // "100" stays "100". new BigDecimal throws NumberFormatException on empty text, so this
        // must run before tvMoney is cleared below.
        String str = "示例商户收款" + new BigDecimal(tvMoney.getText().toString()).stripTrailingZeros().toPlainString() + "元";
        App.announce(str);
        tvMoney.setText("");
        tvMoney.setWidth(Util.dp2px(this, 185));
        tvNote.setText("");
        payingDialog.dismissDialog();
    }

    @Override
    public void onCaptureCancel() {
        // This callback opens the undo list only once a supervisor password has passed the
        // six-character check in the leader dialog.
        if (!TextUtils.isEmpty(leaderPassword)) {
            Intent intent = new Intent(this, MerchantUndoListActivity.class);
            intent.putExtra("pw", leaderPassword);
            startActivity(intent);
            leaderDialog.dismiss();
        }
    }

    @Override
    public void onCaptureSuccess() {

    }

    @Override
    public void showUserLoad(LoadByUserBean result) {
        showBanners(result);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

        // A null bean leaves the store selector, merchantList and both ids unchanged.
        if (userInfoBean != null) {
            // The result screen shows the merchant's name from the stored info.
            AppUtils.saveUserInfo(userInfoBean);
            // This becomes the default merchant id sent with verifyPassword, until the merchant
            // picker replaces it.
            selectedMerchantId = userInfoBean.getStoreId();
            if (userInfoBean.getStores() != null && userInfoBean.getStores().size() > 0) {
                // The store selector row and its spacer are shown only to MerchantManager and
                // StoreManager accounts.
                if (merchantUser.getType().equals("MerchantManager") || merchantUser.getType().equals("StoreManager")) {
                    llStore.setVisibility(View.VISIBLE);
                    sStore.setVisibility(View.VISIBLE);
                } else {
                    llStore.setVisibility(View.GONE);
                    sStore.setVisibility(View.GONE);
                }

                // Each store is added to the shared list with its id as merchantNo. The list is
                // appended to, not cleared, before the loop.
                for (UserInfoBean.StoresBean store : userInfoBean.getStores()) {
                    MerchantInfoBean infoBean = new MerchantInfoBean();
                    infoBean.setMerchantNo(store.getId());
                    infoBean.setMerchantName(store.getName());
                    merchantList.add(infoBean);
                }
                // The first store becomes the default, both on screen and as selectedStoreId for
                // capture.
                tvStore.setText(merchantList.get(0).getMerchantName());
                selectedStoreId = merchantList.get(0).getMerchantNo();
            }

        }

    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return presenter8;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the supervisor scan started with 11002, the result is only logged. On RESULT_OK,
        // data and its extras are used as non-null.
        if (requestCode == 11002 && resultCode == RESULT_OK) {//主管账户二维码
            Log.e("heheheh", data.getExtras().getString("qr_scan_result"));
        } else if (requestCode == 12000 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("qrcode");
            int money = data.getIntExtra("money", 0);
            String remark = data.getStringExtra("remark");
            int amout = Arith.mulToInt(tvMoney.getText().toString(), "100");
            payingDialog = new MerchantPayingDialog(this, false, amout);
            payingDialog.showDialog();

            // TextUtils.isEmpty covers null too, so a store id that was never set is sent as "".
            // Each capture call also gets a new 20-character random string.
            if (TextUtils.isEmpty(selectedStoreId)) {
                presenter8.capture(RandomUtils.randomString(20), result, money, remark, "");
            } else {
                presenter8.capture(RandomUtils.randomString(20), result, money, remark, selectedStoreId);
            }

        }
    }

    /**
     * Each 800 ms timer has one onFinish, which flips the cursor and then builds a new timer. The
     * cursor therefore toggles every 800 ms, and cursorTimer always holds the live timer, so one
     * cancel in onDestroy ends the chain.
     */
    private void blinkCursor() {
        cursorTimer = new CountDownTimer(800, 800) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (cursorVisible) {
                    cursorVisible = !cursorVisible;
                    viewCursor.setVisibility(View.GONE);
                } else {
                    cursorVisible = !cursorVisible;
                    viewCursor.setVisibility(View.VISIBLE);
                }
                blinkCursor();
            }
        };
        cursorTimer.start();
    }

    /**
     * A positive total count fills the banner with each item's content, tied to this activity's
     * lifecycle and turning every 3000 ms. Otherwise the banner view is hidden.
     */
    private void showBanners(LoadByUserBean loadByUserBean) {
        if (loadByUserBean.getTotalCount() > 0) {
            List<String> list = new ArrayList<>();
            for (LoadByUserBean.ListBean bean : loadByUserBean.getList()) {
                list.add(bean.getContent());
            }
            mViewPager
                    .setLifecycleRegistry(getLifecycle())
                    .setAdapter(new MerchantBannerAdapter())
                    .create(list);

            mViewPager.setIndicatorSliderColor(getResources().getColor(R.color.banner_view_page_unselect), getResources().getColor(R.color.colorPrimary));
            mViewPager.setIndicatorSliderWidth(8);
            mViewPager.setInterval(3000);
        } else {
            mViewPager.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the supervisor-password dialog, centred and 331 dp wide with a height that wraps its
     * content. Because it is not cancelable, the back key and outside taps do not close it, which
     * leaves the close button or a successful undo flow.
     */
    private void createLeaderDialog() {
        leaderDialog = new Dialog(this, R.style.MyDialogStyle_no_bg);
        leaderView = View.inflate(this, R.layout.dialog_input_leader_pw, null);
        leaderDialog.setContentView(leaderView);
        Window dialogWindow = leaderDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // 获得窗体的属性
        Window window = leaderDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Util.dp2px(this, 331);
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Log.e("lplp", lp.width + "\n" + lp.height + "\n" + lp.x + "\n" +
                lp.y);
        dialogWindow.setAttributes(lp);
        RelativeLayout rlClose = leaderView.findViewById(R.id.rl_close);
        TextView tvOk = leaderView.findViewById(R.id.tv_ok);
        LinearLayout llMerchant = leaderView.findViewById(R.id.ll_merchant);
        ImageView imgView = leaderView.findViewById(R.id.img_view);
        EditText etPW = leaderView.findViewById(R.id.et_pw);
        Log.e("list.size", "" + merchantList.size());
        if (merchantList.size() <= 0) {
            llMerchant.setVisibility(View.GONE);
        } else {
            llMerchant.setVisibility(View.VISIBLE);
        }
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no merchant id is set, an Operator goes on with an empty id, and every
                // other type is asked to choose a store first.
                if (TextUtils.isEmpty(selectedMerchantId)) {
                    String type = merchantUser.getType();
                    if (type.equals("Operator")) {
                        selectedMerchantId = "";
                    } else {
                        ToastUtil.showToast("请选择门店");
                        return;
                    }
                }

                // The password must be exactly six characters; its content is not checked here.
                if (etPW.getText().toString().length() != 6) {
                    ToastUtil.showToast("主管密码应为6位");
                    return;
                }
                // Stored before the call because onCaptureCancel reads it to open the undo list.
                leaderPassword = etPW.getText().toString();
                presenter8.verifyPassword(leaderPassword, selectedMerchantId);
            }
        });

        llMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap closes only the arrow state; a first tap opens the picker and flips
                // the arrow to its open icon.
                if (merchantSelected) {
                    merchantSelected = false;
                    imgView.setImageResource(R.mipmap.icon_merchant_unopen);
                } else {
                    merchantDialog.show();
                    merchantSelected = true;
                    imgView.setImageResource(R.mipmap.icon_merchant_open);
                }
            }
        });

        leaderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        leaderDialog.setCancelable(false);
    }

    /**
     * Builds the merchant picker used from inside the supervisor dialog, 211 dp wide and anchored
     * at the top centre.
     */
    private void createMerchantSelectDialog() {

        merchantDialog = new Dialog(this, R.style.MyDialogStyle_no_bg);
        View merchantView = View.inflate(this, R.layout.dialog_bill_select, null);
        merchantDialog.setContentView(merchantView);
        Window dialogWindow = merchantDialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);

        // 获得窗体的属性
        Window window = merchantDialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Util.dp2px(this, 211);
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Log.e("Log", Util.getScreenSize(this).y + "");
        // Example: on a screen 1920 px tall where 1 dp is 3 px, y = (1920 - 90) / 2 + 105 = 1020
        // px from the top.
        lp.y = (Util.getScreenSize(this).y - UiUtils.dpToPx(30)) / 2 + UiUtils.dpToPx(35);  //Y方向的偏移量
        Log.e("lplp", lp.width + "\n" + lp.height + "\n" + lp.x + "\n" +
                lp.y);
        dialogWindow.setAttributes(lp);
        merchantDialog.setCanceledOnTouchOutside(true);
        // Resets the arrow and the flag on every dismissal, including outside taps and item picks,
        // so the toggle in the leader dialog stays in step.
        merchantDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (leaderView != null) {
                    merchantSelected = false;
                    ImageView imgView = leaderView.findViewById(R.id.img_view);
                    imgView.setImageResource(R.mipmap.icon_merchant_unopen);
                }

            }
        });
        recyclerView = merchantView.findViewById(R.id.recy_view);
        merchantAdapter = new LCPSelectMerchantAdapter(R.layout.adapter_select_merchant, merchantList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(merchantAdapter);
        // Copies the picked name into the supervisor dialog's merchant field and its id into
        // selectedMerchantId, which verifyPassword sends.
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (leaderView != null) {
                    List<MerchantInfoBean> list = (List<MerchantInfoBean>) adapter.getData();
                    TextView tvMerchant = leaderView.findViewById(R.id.tv_merchant);
                    tvMerchant.setTextColor(getResources().getColor(R.color.text_title));
                    tvMerchant.setText(list.get(position).getMerchantName());
                    selectedMerchantId = list.get(position).getMerchantNo();
                    merchantDialog.dismiss();
                }

            }
        });
    }

    /**
     * Builds the store picker, 211 dp wide and offset 98 dp right and 140 dp down from the
     * top-left corner. It shares merchantList with the merchant picker.
     */
    private void createStoreSelectDialog() {

        storeDialog = new Dialog(this, R.style.MyDialogStyle_no_bg);
        View storeView = View.inflate(this, R.layout.dialog_bill_select, null);
        storeDialog.setContentView(storeView);
        Window dialogWindow = storeDialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);

        // 获得窗体的属性
        Window window = storeDialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Util.dp2px(this, 211);
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = Util.dp2px(this, 98);   //X方向的偏移量
        lp.y = Util.dp2px(this, 140);  //Y方向的偏移量
        Log.e("lplp", lp.width + "\n" + lp.height + "\n" + lp.x + "\n" +
                lp.y);
        dialogWindow.setAttributes(lp);
        storeDialog.setCanceledOnTouchOutside(true);
        recyclerView = storeView.findViewById(R.id.recy_view);
        merchantAdapter = new LCPSelectMerchantAdapter(R.layout.adapter_select_merchant, merchantList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(merchantAdapter);
        // Updates the header label and selectedStoreId, which the next capture sends. leaderView
        // is already set because createLeaderDialog runs first in initData.
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (leaderView != null) {
                    List<MerchantInfoBean> list = (List<MerchantInfoBean>) adapter.getData();
                    tvStore.setText(list.get(position).getMerchantName());
                    selectedStoreId = list.get(position).getMerchantNo();
                    storeDialog.dismiss();
                }

            }
        });
    }

    /**
     * Applies one keypad press to the amount text and then resizes the field to fit it.
     */
    private void updateAmountInput(String text, boolean isDelete) {
        String amount = tvMoney.getText().toString();
        if (isDelete) {
            // Delete on an empty amount does nothing.
            if (amount.length() != 0) {
                tvMoney.setText(amount.substring(0, amount.length() - 1));
            }
        } else {
            if (!TextUtils.isEmpty(amount)) {
                if (amount.contains(".")) {
                    int point = amount.indexOf(".");
                    // This count includes the point itself. For "12.3" it is 4 - 2 = 2, so "4" may
                    // follow and gives "12.34". For "12.34" it is 3, so further keys are ignored,
                    // which caps the amount at two decimals; a second point is always refused.
                    int decimal = amount.length() - point;
                    if (decimal > 2) {
                        return;
                    } else {
                        if (text.equals(".")) {
                            return;
                        }
                    }
                }

                // Prevents leading zeros: "0" then "0" is ignored, "0" then "5" gives "5", and "0"
                // then "." gives "0.".
                if (amount.equals("0")) {
                    if (text.equals("0")) {
                        return;
                    }
                    if (!text.equals(".")) {
                        amount = "";
                    }
                }
            } else if (text.equals(".")) {
                amount = "0";
            }
            // At exactly 5000 every further key is ignored, including the point.
            if (amount.equals("5000")) return;

            StringBuilder builder = new StringBuilder();
            builder.append(amount);
            builder.append(text);

            // Example: "600" then "0" would give 6000, so the text is clamped to "5000" and a
            // toast shows the limit.
            if (Double.parseDouble(builder.toString()) > 5000) {
                tvMoney.setText("5000");
                ToastUtil.showToast("金额不能大于5000");

            } else {
                tvMoney.setText(builder.toString());
            }
        }

        // An empty field returns to its 185 dp default width. Otherwise the width is set to the
        // measured pixel width of the current text.
        if (TextUtils.isEmpty(tvMoney.getText().toString())) {
            tvMoney.setWidth(Util.dp2px(this, 185));
        } else {
            int texWidgth = (int) tvMoney.getPaint().measureText(tvMoney.getText().toString());
            Log.e("textWidth", texWidgth + "???" + tvMoney.getText().toString());
            tvMoney.setWidth(texWidgth);
        }
    }

    /**
     * Builds the note dialog, 300 dp wide, with a height that wraps its content. It is not
     * cancelable, so it closes only through its cancel or OK buttons.
     */
    private void createNoteDialog() {
        noteDialog = new Dialog(this, R.style.CustomAlertDialogStyle);
        // 加载dialog
        View dView = View.inflate(this, R.layout.dialog_input_note, null);
        noteDialog.setContentView(dView);
        Window dialogWindow = noteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Window window2 = noteDialog.getWindow();
        window2.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp2 = window2.getAttributes();
        lp2.width = Util.dp2px(this, 300);
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp2);

        EditText etContent = dView.findViewById(R.id.et_content);
        ImageView imgDel = dView.findViewById(R.id.img_del);
        TextView tvCancel = dView.findViewById(R.id.tv_cancel);
        TextView tvOk = dView.findViewById(R.id.tv_ok);
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContent.setText("");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry keeps the previous note instead of clearing it; OK closes the
                // dialog either way.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    tvNote.setText(etContent.getText().toString());
                }
                noteDialog.dismiss();
            }
        });

        noteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        noteDialog.setCancelable(false);
    }

    /**
     * With stores loaded, the account type decides the response. MerchantManager and StoreManager
     * see the merchant row, Operator gets the dialog with the row hidden, Partner and
     * FinancialManager get a toast, and other types get nothing. With no stores the dialog opens
     * as it is.
     */
    private void onUndoClicked() {
        if (merchantList.size() > 0) {

            String type = merchantUser.getType();
            if (type.equals("MerchantManager")) {
                leaderView.findViewById(R.id.ll_merchant).setVisibility(View.VISIBLE);
                leaderDialog.show();
            } else if (type.equals("Partner") || type.equals("FinancialManager")) {
                ToastUtil.showToast("当前账号没有权限进行此操作");

            } else if (type.equals("StoreManager")) {
                leaderView.findViewById(R.id.ll_merchant).setVisibility(View.VISIBLE);
                leaderDialog.show();
            } else if (type.equals("Operator")) {
                leaderDialog.show();
                leaderView.findViewById(R.id.ll_merchant).setVisibility(View.GONE);
            }


        } else {
            leaderDialog.show();
        }
    }

    private void vibrate() {
        // Vibrator.vibrate needs the VIBRATE permission in the manifest.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
    }

    /**
     * Requests the camera on the UI thread. Once it is granted, CaptureActivity opens in payment
     * mode with the amount in cents, for example "12.5" becomes 1250, and the note, with an empty
     * note sent as "". The scan result returns to onActivityResult under request code 12000.
     */
    private void startPaymentScan() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtil.getInstance().request(MerchantMainActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionResultAdapter() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        Intent intent = new Intent(MerchantMainActivity.this, CaptureActivity.class);
                        intent.putExtra("isLeader", false);
                        // amount converted to cents
                        int amout = Arith.mulToInt(tvMoney.getText().toString(), "100");
                        Log.e("????", amout + "");
                        intent.putExtra("money", amout);
                        if (TextUtils.isEmpty(tvNote.getText().toString())) {
                            intent.putExtra("note", "");
                        } else {
                            intent.putExtra("note", tvNote.getText().toString());
                        }
                        startActivityForResult(intent, 12000);
                    }

                    @Override
                    public void onDenied(String... denieds) {

                    }

                    @Override
                    public void onDeniedForever(String... denieds) {
                        super.onDeniedForever(denieds);
                        ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
                    }

                    @Override
                    public void onRationale(String... denieds) {

                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the current timer stops the blink chain, since no further onFinish can create
        // another timer.
        if (cursorTimer != null) {
            cursorTimer.cancel();
        }
        // Ends the logout subscription so that no event reaches this destroyed activity.
        logoutSubscription.dispose();
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    @Override
    protected void onPause() {
        // The banner loop stops while the screen is hidden and restarts in onResume.
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewPager != null) {
            mViewPager.startLoop();
        }
    }

    /**
     * Subscribes as a field initializer, so it is live from construction and delivers on the main
     * thread until onDestroy disposes it.
     */
    Disposable logoutSubscription = RxBus.getInstance().toObservable(LogouOutMerchant.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(merchant -> handleLogout(merchant));

    /**
     * Opens the login screen and finishes this activity.
     */
    private void handleLogout(LogouOutMerchant merchant) throws Exception {
        UiUtils.startActivityAndFinish(this, LoginActivity.class);
    }
}
