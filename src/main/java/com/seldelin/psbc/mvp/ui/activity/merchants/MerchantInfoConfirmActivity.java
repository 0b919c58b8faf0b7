/*
 * Shows a reversal for confirmation and carries it out after a QR code scan. initData takes the
 * reversal bean and bill detail passed by MerchantInfoActivity and fills the summary views. The
 * confirm button asks for camera permission and opens CaptureActivity with request code 11002.
 * When the scan returns 101, the note, the scanned code and the bean's fields go to the presenter
 * and a paying dialog is shown. The presenter then calls onReverseSuccess or onReverseError; both
 * set result 101, open the result screen and close this one.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.PayReverserBean;
import com.seldelin.psbc.mvp.contract.PayReverseContract;
import com.seldelin.psbc.mvp.presenter.PayReversePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.Arith;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.widget.CircleImageView;
import com.seldelin.psbc.widget.MerchantPayingDialog;
import com.seldelin.psbc.zxing.activity.CaptureActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

public class MerchantInfoConfirmActivity extends BaseActivity implements PayReverseContract.View {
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
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_batch)
  TextView tvBatch;
  @BindView(R.id.et_note)
  EditText etNote;

  @Inject
  PayReversePresenter presenter;
  private MerchantBillDetailBean billDetail;
  private PayReverserBean reverserBean;
  private MerchantPayingDialog payingDialog;
  /**
   * The formatted amount text, written by init and parsed again by onReverseSuccess for the toast.
   */
  private String amountText;

  @Override
  public int getLayoutId() {
    return R.layout.activity_merchant_info_confirm;
  }

  @Override
  @Nullable
  public Presenter createPresenter() {
    return presenter;
  }

  @Override
  public void initViews() {
    activityComponent.inject(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    StatusBarUtil.setLightMode(this,true);
    tvLeft.setText("确认撤销");
    reverserBean = getIntent().getParcelableExtra("reverserBean");
    // Both extras must be present, because init uses billDetail without a null check.
    billDetail = getIntent().getParcelableExtra("detailBean");
    init();
  }


  private void init() {
    tvMerchantName.setText(billDetail.getUserCode());
    // Scales the amount down by 100, so 1250 gives 12.50. The text is formatted with Locale.US so
    // the separator is always '.', which new BigDecimal in onReverseSuccess needs to parse it.
    double doubleMoney = Arith.divide(billDetail.getAmount(), 100.0);
    amountText = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(doubleMoney);
    tvMoney.setText("+"+amountText);
    tvType.setText("撤销");
    tvTime.setText(billDetail.getFinishTime());
    tvBatch.setText(billDetail.getPlatformSerial());
  }

  @OnClick({R.id.title_left_btn, R.id.tv_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left_btn:
        finish();
        break;
      case R.id.tv_next:
        startCapture();
        break;
    }
  }

  private void startCapture() {
    // The permission request runs on the UI thread. A grant opens the scanner, and a denial shows
    // a toast telling the user to turn the permission back on in settings. The rationale and
    // never-ask callbacks do nothing.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        PermissionUtil.getInstance()
            .request(MerchantInfoConfirmActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionResultAdapter(){
              @Override
              public void onGranted() {
                super.onGranted();
                Intent assetsIntent = new Intent(MerchantInfoConfirmActivity.this, CaptureActivity.class);
                assetsIntent.putExtra("isLeader", true);
                // 11002 is the request code that onActivityResult waits for.
                startActivityForResult(assetsIntent, 11002);
              }
              @Override
              public void onDenied(String... deniedPermissions) {
                super.onDenied(deniedPermissions);
                com.seldelin.psbc.util.ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
              }
              @Override
              public void onRationale(String... rationalePermissions) {
              }
              @Override
              public void onNeverAsk(String... deniedPermissions) {
              }
            });
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result 101 from the scanner goes ahead; any other result leaves the screen open and
    // sends nothing.
    if (requestCode == 11002 && resultCode == 101) {
      String remark = etNote.getText().toString();
      // An empty note is sent as an empty string.
      if (TextUtils.isEmpty(remark)) {
        remark = "";
      }
      if (reverserBean != null ) {
        // Sends, in this order, the new serial, the original serial, the scanned "qrcode" extra,
        // the bean's password and the note.
        presenter.reversePayment(reverserBean.getSerial(),reverserBean.getOriginalSerial(),
            data.getStringExtra("qrcode"),reverserBean.getPassword(),remark);
        // The dialog is created only after the request is sent. Both callbacks dismiss it, so they
        // rely on this having run first.
        payingDialog = new MerchantPayingDialog(this, true,billDetail.getAmount());
        payingDialog.show();
      }
    }
  }

  @Override
  public void onReverseSuccess() {
    // MerchantInfoActivity forwards 101 to its own caller before closing. The toast shows the
    // amount with trailing zeros removed, so "12.50" becomes "12.5" and "10.00" becomes "10".
    setResult(101);
    App.showToast("示例支付退款"+new BigDecimal(amountText).stripTrailingZeros().toPlainString()+"元");
    MerchantPayResultActivity.start(this,true,true,"",billDetail.getAmount());
    finish();
    payingDialog.dismiss();
  }

  @Override
  public void onReverseError(String error) {
    // The error path also sets 101, so the detail screen closes after a failed reversal too. The
    // error text goes to the result screen.
    setResult(101);
    MerchantPayResultActivity.start(this,true,false,error,billDetail.getAmount());
    finish();
    payingDialog.dismiss();
  }
}
