/*
 * Runs the screen for binding a welfare card. The user supplies a 19-digit card number, either
 * typed or read from a photo that is compressed and sent to the card presenter, plus a 6-digit
 * password. A user who is not logged in must also give a phone number and an SMS code. Once the
 * number reaches 19 digits its card type is queried; the answer may ask for extra named fields,
 * which are listed in a RecyclerView. Submitting validates all inputs and calls bindCard. Success
 * routes by card type, posts a BindCardSuccess event and finishes. The field equityInfo is shared:
 * the text watcher clears it, the query sets it and submit reads it.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import api.UserAccountApi2;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.BindCardSuccess;
import com.seldelin.psbc.mvp.presenter.CardPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.adapter.BindExtraInfoAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BindCardResultDialog;
import com.seldelin.psbc.mvp.ui.fragment.dialog.TakePhotoAlertFragment;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.ContentWithSpaceEditText;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.ViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.CardView2;
import contract.LoginView;

import app.di.ApiClient;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding3.view.RxView;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for two presenters. The injected CardPresenter handles card lookup, photo
 * recognition and binding; a LoginPresenter built in initData sends SMS login codes.
 */
public class BindWelfareCardActivity extends BaseActivity implements CardView2, LoginView {

    @BindView(R.id.rl_left)
    RelativeLayout llLeft;
    @BindView(R.id.et_card_no)
    ContentWithSpaceEditText etCardNo;
    @BindView(R.id.password_view)
    CodeEditText inputCodeView;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Set by activityComponent.inject in initViews. Until then it holds its default null, and
     * createPresenter returns whatever the field holds when it is called.
     */
    @Inject
    CardPresenter cardPresenter;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    private User user;
    @BindView(R.id.view_tel)
    View viewTel;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.tv_all_card)
    TextView tvAllCard;
    @BindView(R.id.ll_extra_info)
    LinearLayout llExtraInfo;
    @BindView(R.id.ll_input_info)
    RecyclerView llInputInfo;

    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.time_layout)
    TimerLayout tlLayout;
    @BindView(R.id.et_phone)
    ContentWithSpaceEditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.iv_eye)
    ImageView ivEye;

    /**
     * Built by hand in initData instead of being injected, and attached to this activity as its
     * LoginView.
     */
    LoginPresenter loginPresenter;

    /**
     * Reassigned only when the user is not logged in, so a logged-in user sends both phone and
     * verifyCode to bindCard as empty strings.
     */
    String phone = "";

    String verifyCode = "";
    /**
     * Card number with every space removed. Both onCardNoChanged and submitBindCard overwrite it
     * from the text field.
     */
    String cardNo;
    String cardPassword;
    /**
     * Result of the latest card-type query. It is reset to null whenever the number changes to a
     * 19-digit value or the field empties, so submit sends extra fields only after the lookup for
     * the current number has returned.
     */
    private QueryCardType.EquityInfo equityInfo;
    private String loginCodeToken;


    BindExtraInfoAdapter extraInfoAdapter;
    List<View> viewList = null;

    /**
     * Request codes that tell album results apart from camera results in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 10001;
    private static final int REQUEST_CAMERA = 10000;

    /**
     * Path of the compressed image sent for recognition; onCardNoReceived deletes this file once a
     * number comes back.
     */
    private String selectedImagePath;

    /**
     * File the camera app is told to write into. Because the photo arrives only at this path, it
     * is kept in the saved instance state across activity recreation.
     */
    private String cameraImagePath;
    /**
     * Banner explaining a permission request; the permission callback dismisses it whether the
     * request was granted or not.
     */
    private PopNotification notification;


    /**
     * Routes by card type: 1 opens the card list, 2 the equity pager, 3 the electric account and 4
     * a web page; any other value opens nothing. In every case the BindCardSuccess event is posted
     * for RxBus subscribers and this screen finishes.
     */
    @Override
    public void onBindCardSuccess(BindCardType bindCardType) {
        hideLoading();
        ToastUtils.show("绑定成功");
        if (bindCardType.getCardType() == 1) {
            UiUtils.startActivity(this, MyCardListActivity.class);
        } else if(bindCardType.getCardType() == 2) {
            UiUtils.startActivity(this, EquityPagerActivity.class);
        } else if(bindCardType.getCardType() == 3) {
            UiUtils.startActivity(this, ElectricAccountActivity.class);
        } else if(bindCardType.getCardType() == 4) {
            UiUtils.startWebActivity(this,WebActivity.class,"https://shop.example/travel/my-equity");
        }
        RxBus.getInstance().post(new BindCardSuccess());
        finish();
    }

    @Override
    public void onCodeSent(String message) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onCardListLoaded(CardList cardList) {

    }

    @Override
    public void onCardStatusChanged(int cardStatus) {

    }

    /**
     * Starting the timer blocks further code requests, because requestLoginCode returns early
     * while tlLayout is running.
     */
    @Override
    public void resetCountdown() {
        tlLayout.startTimer();
    }

    //查询权益卡信息
    @Override
    public void onQueryCardTypeSuccess(QueryCardType queryCardType) {
        // If equityInfo is null the screen is left as it was. The extra-info block appears only
        // when isIssueName is 1, and a fresh adapter is built for every query that returns a
        // non-empty issue list. submitBindCard later reads getValue from these same IssueByName
        // objects.
        equityInfo = queryCardType.getEquityInfo();
        if (equityInfo != null) {
            viewList = new ArrayList<View>();
            if (equityInfo.getIsIssueName() == 1) {
                llExtraInfo.setVisibility(View.VISIBLE);
            } else {
                llExtraInfo.setVisibility(View.GONE);
            }

            List<QueryCardType.EquityInfo.IssueByName> issues = equityInfo.getIssueByName();
            if (ListUtils.isNotEmpty(issues)) {
                llInputInfo.setLayoutManager(new LinearLayoutManager(this));
                extraInfoAdapter = new BindExtraInfoAdapter(this);
                extraInfoAdapter.setIssues(issues);
                llInputInfo.setAdapter(extraInfoAdapter);

            }
        }
    }

    /**
     * Stores the returned user locally and shows the success dialog with its card type; a null
     * result only hides the loading indicator.
     */
    @Override
    public void onBindCardUserSuccess(BindCardUser user) {
        hideLoading();
        if (user == null) return;
        UserDataUtils.saveUser(user.getUser());
        BindCardResultDialog.newInstance(true, "",user.getCardType()).show(getSupportFragmentManager(), "BindCardResultDialog");

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    @Override
    public void onCardNoReceived(CardNo cardNo) {
        hideLoading();
        // Setting the text fires onCardNoChanged, so a recognized 19-digit number starts the
        // card-type query exactly as typing it would.
        etCardNo.setText(cardNo.getNumber());
        FileUtil.deleteFile(selectedImagePath);
    }

    @Override
    public void onBindCardFailed(String msg) {
        hideLoading();
        // The failure dialog shows the server message and passes card type 0.
        BindCardResultDialog.newInstance(false, msg,0).show(getSupportFragmentManager(), "BindCardResultDialog");
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public Presenter createPresenter() {
        return cardPresenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_card;
    }


    @Override
    public void initViews() {
        activityComponent.inject(this);
    }


    @Override
    public void onHideLoading() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The logged-in check runs once here, so the phone and code row stays as set even if login
        // state changes while the screen is open.
        loginPresenter = new LoginPresenter(new UserAccountApi2(ApiClient.getInstance().getService()));
        loginPresenter.attachView(this);
        llLeft.setOnClickListener((v)-> onBackClicked(v));
        user = UserDataUtils.getUser();
        if (LoginStateUtils.isLoggedIn()) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
        }
        viewTel.setOnClickListener((v)-> dialServicePhone(v));
        btnCommit.setOnClickListener((v)-> submitBindCard(v));
        // throttleFirst passes only the first click in each 1000 ms window, so a double tap sends
        // at most one code request.
        RxView.clicks(tlLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> requestLoginCode(o));
        // RxBinding emits the current text on subscribe, so onCardNoChanged runs once at start
        // with the empty field and hides the delete icon and extra block.
        RxTextView.textChanges(etCardNo).subscribe(o -> onCardNoChanged(o));
        llShow.setOnClickListener(v -> togglePasswordVisible(v));
        ivDel.setOnClickListener(v -> clearCardNo(v));

        llCamera.setOnClickListener(v -> onCameraClicked(v));
        // Sets the underline and anti-alias flags directly on the view's Paint, so the link-style
        // text needs no span.
        tvAllCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAllCard.getPaint().setAntiAlias(true);
        tvAllCard.setOnClickListener(v -> openWebPage(v));
    }

    // 压缩图片后识别图片中的卡号
    private void recognizeCardImage(String path) {
        // Luban writes the compressed copy into the public Pictures directory and leaves images
        // under 100 KB uncompressed. On success the file is base64-encoded and passed to readCard,
        // whose answer comes back through onCardNoReceived or showError.
        String externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(externalDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        selectedImagePath = file.getPath();
                        showLoading("正在识别...");
                        String base64 = MiscUtils.fileToBase64(file);
                        cardPresenter.readCard(base64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片处理失败，请重试");
                    }
                }).launch();
    }

    //显示图片选择弹窗
    public void showPhotoDialog() {
        // Shows a bottom sheet, dimmed to 0.3 and cancelable, built from layout_photo_dialog with
        // its buttons wired in bindDialogButtons.
        CommonDialog.newInstance().setLayoutRes(R.layout.layout_photo_dialog)
                .setBinder((holder, dialog) -> bindDialogButtons(holder, dialog))
                .setCancelable2(true)
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .showBottomDialog(getSupportFragmentManager());
    }

    /**
     * Each option dismisses the dialog after starting its action: weixin_tv opens the album, qq_tv
     * shows the take-photo alert and cancel_tv only closes.
     */
    private void bindDialogButtons(ViewHolder holder, Dialog dialog) {
        // 设置点击监听事件
        holder.setOnClick(R.id.weixin_tv, v -> onAlbumOptionClick(dialog, v));
        holder.setOnClick(R.id.qq_tv, v -> onTakePhotoOptionClick(dialog, v));
        holder.setOnClick(R.id.cancel_tv, v -> onCancelOptionClick(dialog, v));
    }

    private void showTakePhotoAlert() {
        TakePhotoAlertFragment.show(this);
    }

    // 点击相册选项执行的操作
    @SensorsDataInstrumented
    private void onAlbumOptionClick(Dialog dialog, View v) {
        pickImageFromAlbum();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 点击拍摄选项执行的操作
    @SensorsDataInstrumented
    private void onTakePhotoOptionClick(Dialog dialog, View v) {
        showTakePhotoAlert();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 点击取消选项执行的操作
    @SensorsDataInstrumented
    private static void onCancelOptionClick(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 从相册选择图片的实现
    private void pickImageFromAlbum() {
        // The explanation banner appears only when the not_allow_image preference is false and the
        // permission is not yet granted. The permission request itself is made in every case.
        boolean notAllowImage = PrefsHelper.getInstance().getBoolean("not_allow_image");
        boolean grantedPermission = XXPermissions.isGrantedPermission(this, PermissionLists.getReadMediaImagesPermission());
        if (!notAllowImage && !grantedPermission) {
            notification = PopNotification.show("读取图片权限","读取您的相册照片，以便您使用绑定福利卡劵功能时上传照片")
                    .noAutoDismiss();
        }
        XXPermissions.with(this)
                .permission(PermissionLists.getReadMediaImagesPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        if (notification != null) {
                            notification.dismiss();
                        }
                        // Any denied permission ends the flow here, so the picker opens only when
                        // every requested permission is granted.
                        if (!deniedList.isEmpty()) {
                            // 权限被拒绝
                            XXPermissions.isDoNotAskAgainPermissions(BindWelfareCardActivity.this, deniedList);
                            return;
                        }
                        // 允许读取图片权限，可以进行下一步操作
                        //打开系统相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, REQUEST_ALBUM);
                    }
                });
    }

    // 拍摄照片的实现
    public void captureImageWithCamera() {
        // Requests camera and read-images permissions together, so both must be granted before a
        // photo file is prepared.
        boolean notAllowCamera = PrefsHelper.getInstance().getBoolean("not_allow_camera");
        boolean grantedPermission = XXPermissions.isGrantedPermission(this, PermissionLists.getCameraPermission());
        if (!notAllowCamera && !grantedPermission) {
            notification = PopNotification.show("使用摄像头权限","使用摄像头以便您扫码或拍摄照片").noAutoDismiss();
        }
        XXPermissions.with(this)
                .permission(PermissionLists.getCameraPermission())
                .permission(PermissionLists.getReadMediaImagesPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        if (notification != null) {
                            notification.dismiss();
                        }
                        if (!deniedList.isEmpty()) {
                            // 权限被拒绝
                            XXPermissions.isDoNotAskAgainPermissions(BindWelfareCardActivity.this, deniedList);
                            return;
                        }
                        // When storage is short nothing is launched and no message is shown.
                        if (FileUtil.hasEnoughStorage()) {
                            String externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                            // 创建照片文件
                            File imageFile = new File(externalDir, System.currentTimeMillis() + ".jpg");
                            cameraImagePath = imageFile.getAbsolutePath();
                            Uri imageUri = FileUtil.getUriForFile(imageFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult((intent), REQUEST_CAMERA);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //打开相册选择图片后被回调
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ALBUM) {
            if (data == null) {
                return;
            }
            // The picker returns a content URI, which FileUtil turns into a file path for Luban.
            String path = FileUtil.getPathFromUri(data.getData());
            recognizeCardImage(path);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            recognizeCardImage(cameraImagePath);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path in case the activity is destroyed while the camera app is
        // in front.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills the path only if it is still null, so a value already set in this instance is not
        // overwritten.
        if (cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    @SensorsDataInstrumented
    private void openWebPage(View v) {
        UiUtils.startWebActivity(this, WebActivity.class, "https://cdn.example/html/bind-card-list.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void dialServicePhone(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:555-0100"));
        startActivity(dialIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void submitBindCard(View v) {
        // Checks run in order: the card number, stripped of spaces, must be non-empty and exactly
        // 19 characters; the password must be exactly 6; phone and code come next when logged out;
        // named fields come last. The first failure shows a toast and returns. Every exit records
        // the click once.
        cardNo = etCardNo.getText().toString().replaceAll(" ", "");
        cardPassword = inputCodeView.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show("未输入券号，或输入券号不足19位");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (cardNo.length() != 19) {
            ToastUtils.show("未输入券号，或输入券号不足19位");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (TextUtils.isEmpty(cardPassword)) {
            ToastUtils.show("未输入密码，或输入密码不足6位");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (cardPassword.length() != 6) {
            ToastUtils.show("未输入密码，或输入密码不足6位");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (!LoginStateUtils.isLoggedIn()) {
            phone = etPhone.getText().toString().replaceAll(" ", "");
            verifyCode = etCode.getText().toString().replaceAll(" ", "");
            if (StringHelper.isNullOrEmpty(phone)) {
                ToastUtils.show("请输入手机号码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (StringHelper.isNullOrEmpty(verifyCode)) {
                ToastUtils.show("请输入验证码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }

        // When named fields are required, each IssueByName must have a non-empty value; params
        // maps getKey to getValue. If equityInfo is null or isIssueName is not 1, null params are
        // sent.
        if (equityInfo != null && equityInfo.getIsIssueName() == 1) {
            List<QueryCardType.EquityInfo.IssueByName> issues = equityInfo.getIssueByName();
            Map<String, String> params = new HashMap<>();

            for (int i = 0; i < issues.size(); i++) {
                QueryCardType.EquityInfo.IssueByName issueByName = issues.get(i);
                if (StringHelper.isNullOrEmpty(issueByName.getValue())) {
                    ToastUtils.show("请输入您的" + issueByName.getName());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                params.put(issueByName.getKey(), issueByName.getValue());
            }
            showLoading("");
            cardPresenter.bindCard(cardNo, cardPassword, phone, verifyCode,params);
        } else {
            showLoading("");
            cardPresenter.bindCard(cardNo, cardPassword, phone, verifyCode,null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestLoginCode(Unit o) throws Exception {
        // Clicks are ignored while the countdown runs. The timer starts later through
        // resetCountdown, not here, so it does not start when a request fails.
        if (tlLayout.isRunning()) {
            return;
        }
        phone = etPhone.getText().toString().replaceAll(" ", "");
        // The phone number is sent only after MiscUtils.isPhoneNumber accepts the digits left once
        // spaces are removed.
        if (!MiscUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入11位有效手机号码");
        } else {
            loginPresenter.getLoginCode(phone, "appLogin", 5, 1, "",loginCodeToken);
        }
    }

    private void onCardNoChanged(CharSequence o) throws Exception {
        if (StringHelper.isNotBlank(o.toString())) {
            ivDel.setVisibility(View.VISIBLE);
            cardNo = etCardNo.getText().toString().replaceAll(" ", "");
            // Any edit that leaves exactly 19 digits clears the old lookup and queries again.
            // Changing one digit of a full number therefore triggers a fresh query.
            if (cardNo.length() == 19) {
                equityInfo = null;
                cardPresenter.queryCardType(cardNo);
            }
        } else {
            // Emptying the field also hides the extra-info block and clears the password, so a new
            // card starts from a blank form.
            equityInfo = null;
            ivDel.setVisibility(View.GONE);
            llExtraInfo.setVisibility(View.GONE);
            inputCodeView.clearContent();
        }
    }

    @SensorsDataInstrumented
    private void togglePasswordVisible(View v) {
        // Switches the code view between input types 1 and 2 and swaps the eye icon: icon_hide
        // goes with type 2 and icon_show with type 1.
        if (inputCodeView.getCodeInputType() == 1) {
            ivEye.setImageResource(R.mipmap.icon_hide);
            inputCodeView.setCodeInputType(2);
        } else {
            ivEye.setImageResource(R.mipmap.icon_show);
            inputCodeView.setCodeInputType(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void clearCardNo(View v) {
        // Clearing the text runs the blank branch of onCardNoChanged, which also resets the
        // password and the extra info.
        etCardNo.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCameraClicked(View v) {
        showPhotoDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
