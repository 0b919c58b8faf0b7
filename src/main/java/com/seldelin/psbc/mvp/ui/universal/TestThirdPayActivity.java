/*
 * Test screen with three buttons. Pay opens a picker whose choice only shows a toast, share opens
 * a bottom dialog whose WeChat entry shares according to payType, and login only records the
 * click. PayHandler turns payment result messages into either a WXPayEntryActivity launch or a
 * cancel toast plus an RxBus PayResultEvent. initData must run after the views are bound, because
 * it sets listeners on the bound buttons. Each click path ends by reporting the view to
 * SensorsDataAutoTrackHelper.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.BitmapUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.PickerDialogBuilder;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.TrackConstants;
import event.PayResultEvent;
import wechatshare.WeChatShare;

import java.util.Map;

public class TestThirdPayActivity extends BaseActivity {

    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    private String shareTitle, shareContent, shareUrl, imagePath, thumbUrl;
    private PayHandler payHandler;
    /**
     * Selects the share form in onWeixinShareClick: 14 shares a webpage to the timeline, 13 shares
     * a webpage with setTimeline(false), and 12 shares a mini program. Any other value shares
     * nothing but still dismisses the dialog.
     */
    private int payType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, so BaseActivity receives null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_pay;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler is created here, before any listener is set, so it exists by the time the
        // screen can react to input.
        payHandler = new PayHandler(this);
        // Each listener runs its action first and then reports the click. The login listener only
        // reports.
        btnPay.setOnClickListener(view -> {
            showPayDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnShare.setOnClickListener(view -> {
            showShareDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnLogin.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * Maps a picker position to a toast label: 0 shows WeChat, 1 shows Alipay and 2 shows balance.
     * Any other position shows nothing.
     */
    private static void showPayTypeToast(int position) {
        switch (position) {
            case 0:
                ToastUtils.show("微信");
                break;
            case 1:
                ToastUtils.show("支付宝");
                break;
            case 2:
                ToastUtils.show("余额");
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void onWeixinShareClick(Dialog dialog, View v) {
        // Both webpage branches decode imagePath from disk on each click and pass it as PNG bytes.
        // They differ only in the setTimeline flag.
        if (payType == 14) {
            WeChatShare.from(this).setAppId(TrackConstants.APP_ID).setTimeline(true).shareWebpage(shareTitle, shareContent, shareUrl, BitmapUtils.bitmapToPngBytes(BitmapFactory.decodeFile(imagePath)));
        } else if (payType == 13) {
            WeChatShare.from(this).setAppId(TrackConstants.APP_ID).setTimeline(false).shareWebpage(shareTitle, shareContent, shareUrl, BitmapUtils.bitmapToPngBytes(BitmapFactory.decodeFile(imagePath)));

        } else if (payType == 12) {
            // The mini program share takes the decoded Bitmap itself plus thumbUrl, not PNG bytes.
            WeChatShare.from(this).setAppId(TrackConstants.APP_ID).shareMiniProgram(shareTitle, thumbUrl, shareContent, shareUrl, BitmapFactory.decodeFile(imagePath));
        }
        // The dismiss runs whatever payType is, so an unmatched type just closes the dialog.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onQqShareClick(Dialog dialog, View v) {
        // This entry only closes the dialog and records the click. No share is made.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onCancelShareClick(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 支付回调通知结果
     */
    public class PayHandler extends Handler {
        private Context context;

        public PayHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Two message codes are handled. For 1000, obj is parsed into a PayResult and its
            // status picks the outcome. Code 1 is treated as a cancel. All other codes are
            // ignored.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000: {
                    // msg.obj must be a Map, otherwise this cast throws ClassCastException.
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 opens WXPayEntryActivity with result 1, and 6001 takes the
                    // cancel path. Any other status, including null, opens it with result 0,
                    // because TextUtils.equals(null, "9000") is false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // startActivity resolves to the outer activity, since PayHandler is an
                        // inner, non-static class.
                        startActivity(new Intent(TestThirdPayActivity.this, WXPayEntryActivity.class).putExtra("whereFrom", 50).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 1));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "6001"代表用户中途取消，最终交易是失败的
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("取消支付");
                            // Subscribers on RxBus learn of the cancel through PayResultEvent(-1).
                            // The same event is posted for message code 1.
                            RxBus.getInstance().post(new PayResultEvent(-1));
                        } else {
                            startActivity(new Intent(TestThirdPayActivity.this, WXPayEntryActivity.class).putExtra("whereFrom", 50).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 0));
                        }

                    }
                    break;
                }
                // This is the same cancel outcome as status 6001, reached without parsing any
                // result.
                case 1:
                    ToastUtils.show("取消支付");
                    RxBus.getInstance().post(new PayResultEvent(-1));

                    break;
                default:

                    break;
            }
        }

    }


    private void showPayDialog() {
        // The balance option is hidden, so only the WeChat and Alipay entries are offered. The
        // chosen position drives nothing but the toast.
        new PickerDialogBuilder(this).setAmounts(20.0, 30.0).setWechatVisible(true).setAlipayVisible(true).setBalanceVisible(false).setOnItemSelectedListener(position -> {
            showPayTypeToast(position);
        }).show();

    }

    /**
     * 分享的弹窗
     */
    private void showShareDialog() {
        // Each entry handler receives the dialog from the binder, so it can dismiss it after
        // acting.
        CommonDialog.newInstance()
                .setLayoutRes(R.layout.layout_share_dialog)
                .setBinder((holder, dialog) -> {
                    holder.setOnClickListener(R.id.weixin_tv, view -> onWeixinShareClick(dialog, view));
                    holder.setOnClickListener(R.id.qq_tv, view -> onQqShareClick(dialog, view));
                    holder.setOnClickListener(R.id.cancel_tv, view -> onCancelShareClick(dialog, view));

                })
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .showBottomDialog(getSupportFragmentManager());

    }
}
