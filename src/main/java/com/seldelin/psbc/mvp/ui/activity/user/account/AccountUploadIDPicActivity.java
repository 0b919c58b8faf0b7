/*
 * Decides from stored account flags which bank step to offer, and turns ID card photos into
 * compressed front and back files. onCreate reads whereFrom and either calls BankSignPresenter at
 * once (scH5Open for 34004, scH5Activate for 34005) or builds a dialog whose text comes from the
 * isOpen, isActive, isActiveFlag and sign_bank values in SpUtils. Confirming runs the matching
 * presenter call or navigates, and cancelling posts a GoNext on RxBus; both then close the screen.
 * Camera results and picked pictures go through compressAndDisplay, which stores frontPicPath or
 * backPicPath by picType, and showIdPicInfo passes both paths on to AccountInfoActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.event.GoNext;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.pengbo.idcardcamera.camera.IDCardCamera;
import com.zhongjh.albumcamerarecorder.camera.util.FileUtil;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import api.BankUrlApi;
import app.di.ApiClient;
import contract.BankSignView;

public class AccountUploadIDPicActivity extends AppCompatActivity implements BankSignView {
    @BindView(R.id.iv_upload_front)
    ImageView ivUploadFront;
    @BindView(R.id.iv_pic_front)
    ImageView ivPicFront;
    @BindView(R.id.iv_upload_back)
    ImageView ivUploadBack;
    @BindView(R.id.iv_pic_back)
    ImageView ivPicBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    /**
     * Created only on the dialog path of onCreate, so it stays null when whereFrom is 34004 or
     * 34005.
     */
    private AlertDialog dialog;
    /**
     * Holds the newest compression result for either side; the side-specific copy is kept in
     * frontPicPath or backPicPath.
     */
    private String compressedPicPath;

    /**
     * 1 - 正面
     * 2 - 反面
     */
    private int picType = 1;
    BankSignPresenter presenter;
    /**
     * Set only by a successful compression and null until then; showIdPicInfo forwards it together
     * with backPicPath.
     */
    private String frontPicPath;
    private String backPicPath;
    /**
     * Intent extra that defaults to 0. With 34004 or 34005 the dialog is skipped and the presenter
     * is called at once, and 122 also reads url and name. With 34006, the confirm branches that
     * would start BankSignActivity or post GoNext just call finish() instead.
     */
    private int whereFrom;
    String url;
    String name;

    /**
     * Chosen in onCreate from the stored flags; the positive button's handler reads the same flags
     * again rather than these strings.
     */
    String dialogMessage = null;
    String dialogButtonText = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only IDCardCamera.RESULT_CODE is handled. Any other result, including a cancelled camera, is
        // ignored, as is an empty path.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String filePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // Logs the size before compression so it can be compared with the size logged in
                // onSuccess.
                Log.i("Luban==", "图片大小 " + FileUtil.getFileSize(file));
                // Both request codes take the same path. Which side gets updated is decided by
                // picType inside the callback, set here from requestCode.
                if (requestCode == 1) {
                    picType = 1;
                    compressAndDisplay(filePath);
                } else if (requestCode == 2) {
                    picType = 2;
                    compressAndDisplay(filePath);
                }
            }
        }
    }

    /**
     * Luban writes its output to the app's internal files directory and returns files of 49 KB or
     * less unchanged. The callback reads picType when it fires, so picType must still name the
     * side that started this compression. IDPicGetterListener calls this method without setting
     * picType, so that picture goes to the side used last.
     */
    final void compressAndDisplay(final String sourcePath) {
        String strDocDir = getFilesDir().getAbsolutePath();
        Luban.with(this)
                .load(sourcePath)
                .ignoreBy(49)
                .setTargetDir(strDocDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i("Luban==", "onStart:开始压缩 ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        compressedPicPath = file.getPath();
                        Log.e("Luban==", "result : " + "压缩后大小 " + FileUtil.getFileSize(file));
                        if (picType == 1) {
                            frontPicPath = compressedPicPath;
                            Glide.with(AccountUploadIDPicActivity.this).asBitmap().load(frontPicPath).into(ivPicFront);
                        } else if (picType == 2) {
                            backPicPath = compressedPicPath;
                            Glide.with(AccountUploadIDPicActivity.this).asBitmap().load(backPicPath).into(ivPicBack);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is displayed, and the earlier path for that side is
                        // kept.
                        Log.i("Luban==", "onError: 压缩出错");
                    }
                }).launch();
    }

    /**
     * Unlike the other outcome callbacks, this one does not finish, so returning from
     * AccountInfoActivity comes back to this screen.
     */
    public void showIdPicInfo(IdPicInfo idPicInfo) {
        Intent intent = new Intent();
        intent.setClass(AccountUploadIDPicActivity.this, AccountInfoActivity.class);
        intent.putExtra("info", idPicInfo);
        intent.putExtra("frontPicPath", frontPicPath);
        intent.putExtra("backPicPath", backPicPath);
        startActivity(intent);
    }

    public void showSignMessage(String message) {
        ToastUtil.showToast(message);
        finish();
    }

    @Override
    public void showSignError(String msg) {
        // A message that begins with http is opened as a page in WebActivity, tagged with
        // whereFrom 34001; any other message is dropped. In both cases this screen finishes.
        if (msg.startsWith("http")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", msg);
            intent.putExtra("whereFrom", 34001);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; the screen only closes.
        finish();
    }

    /**
     * The account opening or activation page is opened like a sign error that carries its url.
     */
    @Override
    public void onOpenAccountUrl(BankUrl bankUrl) {
        showSignError(bankUrl.getOpenAcctUrl());
    }

    @Override
    public void onActiveUrl(BankUrl bankUrl) {
        showSignError(bankUrl.getActiveUrl());
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    private void startBankSignActivity() {
        Intent intent = new Intent();
        intent.setClass(this, BankSignActivity.class);
        // CLEAR_TOP brings an existing BankSignActivity in the task back to the front and drops
        // the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void postGoNextAndFinish() {
        // Example: whereFrom 122 with a non-empty url posts GoNext(122, url, name). An empty url,
        // or any other origin, posts GoNext(whereFrom) alone.
        if (StringUtils.isNotEmpty(url)) {
            RxBus.getInstance().post(new GoNext(whereFrom, url, name));
        } else {
            RxBus.getInstance().post(new GoNext(whereFrom));
        }
        finish();
    }

    /**
     * Checks the flags in the same order as onCreate, so the action matches the button label. An
     * account that is not open runs scH5Open. An open but inactive account whose isActiveFlag is
     * not -1 or -2 runs scH5Activate with the stored phone. Otherwise unsigned users go to
     * BankSignActivity and signed users get GoNext, except that whereFrom 34006 just finishes.
     */
    private void handleDialogConfirm(DialogInterface d, int w) {
        if (!SpUtils.getInstance().getBoolean("isOpen")){
            presenter.scH5Open();
        } else if (!SpUtils.getInstance().getBoolean("isActive")){
            if (SpUtils.getInstance().getInt("isActiveFlag") != -1 && SpUtils.getInstance().getInt("isActiveFlag") != -2){
                presenter.scH5Activate(SpUtils.getInstance().getString("phone"));
            } else if (SpUtils.getInstance().getInt("isActiveFlag") == -1 || SpUtils.getInstance().getInt("isActiveFlag") == -2){
                if (whereFrom == 34006) {
                    finish();
                } else if (!SpUtils.getInstance().getBoolean("sign_bank")){
                    startBankSignActivity();
                } else {
                    postGoNextAndFinish();
                }
            }
        } else {
            if (!SpUtils.getInstance().getBoolean("sign_bank")){
                if (whereFrom == 34006) {
                    finish();
                } else {
                    startBankSignActivity();
                }
            } else if (whereFrom == 34006) {
                finish();
            } else {
                postGoNextAndFinish();
            }
        }
    }

    /**
     * Cancelling still posts GoNext through postGoNextAndFinish before the screen closes.
     */
    private void onDialogCancel(DialogInterface d, int w) {
        postGoNextAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_half_trans);
        ButterKnife.bind(this);
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        // The presenter is attached before the whereFrom checks below, because 34004 and 34005
        // call it straight away.
        presenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        if (whereFrom == 122){
            url = getIntent().getStringExtra("url");
            name = getIntent().getStringExtra("name");
        }
        if (whereFrom == 34004){
            presenter.scH5Open();
        } else if (whereFrom == 34005){
            presenter.scH5Activate(SpUtils.getInstance().getString("phone"));
        } else {
            if (!SpUtils.getInstance().getBoolean("isOpen")){
                dialogMessage = "需要开通银行账户才能使用";
                dialogButtonText = "开户";
            } else if (!SpUtils.getInstance().getBoolean("isActive")){
                dialogMessage = "需要激活银行账户才能使用";
                dialogButtonText = "激活";
                // In the inactive branch, -3 and any flag other than -1 or -2 keep the activation
                // text set just above. Only -1 and -2 switch the text to signing or to alert_card.
                if (SpUtils.getInstance().getInt("isActiveFlag") == -3){
                    dialogMessage = "需要激活银行账户才能使用";
                    dialogButtonText = "激活";
                } else if (SpUtils.getInstance().getInt("isActiveFlag") == -1 || SpUtils.getInstance().getInt("isActiveFlag") == -2) {
                    if (whereFrom == 34006){
                        dialogMessage = getString(R.string.alert_card);
                        dialogButtonText = "确定";
                    } else if (!SpUtils.getInstance().getBoolean("sign_bank")){
                        dialogMessage = "需要完成服务签约才能使用";
                        dialogButtonText = "签约";
                    } else {
                        dialogMessage = getString(R.string.alert_card);
                        dialogButtonText = "确定";
                    }
                }
            } else {
                if (!SpUtils.getInstance().getBoolean("sign_bank")){
                    dialogMessage = "需要完成服务签约才能使用";
                    dialogButtonText = "签约";
                } else {
                    dialogMessage = getString(R.string.alert_card);
                    dialogButtonText = "确定";
                }
            }
            dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(dialogMessage)
                    .setPositiveButton(dialogButtonText, (DialogInterface.OnClickListener) (d, w) -> handleDialogConfirm(d, w))
                    .setNegativeButton("取消", (DialogInterface.OnClickListener) (d, w) -> onDialogCancel(d, w)).create();
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for KEYCODE_BACK consumes the key. Together with
            // setCanceledOnTouchOutside(false), this means the dialog closes only through one of
            // its two buttons.
            dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            dialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with attachView in onCreate.
        presenter.onDestroy();
    }
}
