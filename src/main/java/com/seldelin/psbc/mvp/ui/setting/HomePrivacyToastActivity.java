/*
 * Shows a consent screen whose answer is stored in preferences and returned to the caller as a
 * result code. onCreate reads an origin code and an optional protocol record from the intent. It
 * then fills the body with text whose bracketed titles open a web page through LinkSpan.
 * onViewClick handles the buttons: agreeing saves consent and the protocol's update time,
 * declining swaps in a notice, acknowledging clears consent and then finishes or ends the process,
 * and the scan option opens a scan screen. The static getters let other screens check consent
 * without starting this activity.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.ui.contain.CustomerScanActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HomePrivacyToastActivity extends Activity {

    //协议更新时间
    UpdateProtocol protocol;
    /**
     * Origin code from the intent. Only the value 3013 changes behaviour: it makes a decline close
     * the screen at once.
     */
    int whereFrom;

    /**
     * The back key does nothing here, so the screen closes only through the finish and exit calls
     * in onViewClick.
     */
    @Override
    public void onBackPressed() {
    }

    //是否同意了隐私政策
    public static boolean isAgreeProtocol() {
        // Reads the consent flag. setAgreeProtocol writes the same key, so the two key strings
        // must stay identical.
        return PrefsHelper.getInstance().getBoolean("PRIVACY_KEY_217");
    }

    public void setAgreeProtocol(boolean isAgree) {
        PrefsHelper.getInstance().putBoolean("PRIVACY_KEY_217", isAgree);
    }

    //上次同意隐私政策的时间
    public static long getProtocolTime() {
        return PrefsHelper.getInstance().getLong("PRIVACY_KEY_TIME");
    }

    public void setProtocolTime(long time) {
        PrefsHelper.getInstance().putLong("PRIVACY_KEY_TIME", time);
    }

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.content_view)
    TextView contentView;

    @BindView(R.id.know_view)
    TextView knowView;

    @BindView(R.id.scan_mode)
    TextView tvScanMode;

    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.btn_layout1)
    LinearLayout btnLayout1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_privacy_toast_layout);

        ButterKnife.bind(this);

        // Defaults to 3012 when the caller passes no origin code, which takes the normal decline
        // path.
        whereFrom = getIntent().getIntExtra("whereFrom", 3012);

        protocol = (UpdateProtocol) getIntent().getSerializableExtra("protocolTime");

        // A non-blank URL in the protocol record replaces the default in protocolUrl. That field's
        // initializer runs at construction, before onCreate, so this assignment is the value that
        // stays.
        if(protocol != null && StringHelper.isNotBlank(protocol.getUrl())) {
            protocolUrl = protocol.getUrl();
        }

        titleView.setText(getString(R.string.app_name) + "隐私政策");
        // The movement method must be set for the ClickableSpan links inside the body to receive
        // taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(buildProtocolText());
    }

    //协议内容
    private SpannableStringBuilder buildProtocolText() {
        String url1 = "https://static.example/html/20250523/11025cd1f9af592cc05b3b46e61c0138.html"; //"《平台服务协议》
        SpannableString sSpanString1 = new SpannableString("《平台服务协议》");
        // Each title gets two spans over its full length, a blue colour and a LinkSpan.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from joining the spans.
        sSpanString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, sSpanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpanString1.setSpan(new LinkSpan(url1), 0, sSpanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策
        String url2 = "https://static.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html";
        SpannableString sSpanString2 = new SpannableString("《隐私政策》");
        sSpanString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, sSpanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpanString2.setSpan(new LinkSpan(url2), 0, sSpanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        String url3 = "https://www.cac.gov.cn/2020-12/01/c_1608389002456595.htm";
        SpannableString sSpanString3 = new SpannableString("《常见类型移动互联网应用程序必要个人信息范围规定》");
        sSpanString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, sSpanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpanString3.setSpan(new LinkSpan(url3), 0, sSpanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎使用“" + getString(R.string.app_name) + "”！我们非常重视您的个人信息和隐私保护。在使用前，请务必阅读" );

        // Appending a SpannableString to the builder carries its spans along, so the links stay
        // clickable in the combined text.
        spannableStringBuilder.append(sSpanString1);
        spannableStringBuilder.append("、");
        spannableStringBuilder.append(sSpanString2);
        spannableStringBuilder.append("。我们将严格遵守您同意的条款来处理您的个人信息。");

        spannableStringBuilder.append("\n若您接受本政策，请点击“同意”以开始使用我们的产品和服务。我们将竭尽全力确保您的个人信息安全。\n根据");
        spannableStringBuilder.append(sSpanString3);
        spannableStringBuilder.append(", 本APP属于网上购物类，我们APP基本功能服务为“购买商品”，必要个人信息包括：");
        spannableStringBuilder.append("\n1.注册用户移动电话号码；");

        spannableStringBuilder.append("\n2.收货人姓名（名称）、地址、联系电话；");

        spannableStringBuilder.append("\n3.支付时间、支付金额、支付渠道" );

        return spannableStringBuilder;
    }

    String protocolUrl = "https://static.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html";

    @OnClick({R.id.agree_view, R.id.no_agree_view, R.id.scan_mode, R.id.know_view})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.agree_view:
                setAgreeProtocol(true);
                // Agreeing also clears the revoke flag, so a later tap on the acknowledge button
                // finishes the screen instead of exiting the process.
                PrefsHelper.getInstance().putBoolean("isRevoke", false);
                if(protocol != null) {
                    setProtocolTime(protocol.getUpdateTime());
                }
                // Result code 1000 reports consent to the caller. The codes 2000 and 2040 below
                // report the other exits.
                setResult(1000, null);
                finish();
                break;
            case R.id.no_agree_view:
                // For origin 3013 a decline just closes the screen and skips the notice panel.
                if(whereFrom == 3013) {
                    finish();
                    break;
                }
                // Swaps the agree/decline row for the second button row. The same title and body
                // views are rewritten as a notice that full use needs both documents.
                btnLayout.setVisibility(View.GONE);
                titleView.setText("提示");
                contentView.setText("由于您不同意《平台服务协议》和《隐私政策》，无法使用" + getString(R.string.app_name) + "的全部功能");
                btnLayout1.setVisibility(View.VISIBLE);
                break;
            case R.id.know_view:
                // Consent is cleared in both branches. When the revoke flag was set, it is reset
                // before System.exit ends the whole process, so no result reaches the caller.
                boolean isRevoke = PrefsHelper.getInstance().getBoolean("isRevoke");
                setAgreeProtocol(false);
                if (isRevoke) {
                    PrefsHelper.getInstance().putBoolean("isRevoke", false);
                    System.exit(0);
                } else {
                    setResult(2000, null);
                    finish();
                }

                break;
            case R.id.scan_mode:
                // Starts the scan screen first, then reports 2040 and closes this one.
                UiUtils.startActivity(this, CustomerScanActivity.class);
                setResult(2040, null);
                finish();
                break;
        }
    }

    /**
     * Clickable span bound to one URL. Each tap opens that URL in WebActivity and is reported to
     * the analytics tracker.
     */
    private class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View view) {
            UiUtils.startWebActivity(HomePrivacyToastActivity.this, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Does not call the base method, so the span sets neither a link colour nor an
            // underline. The blue comes from the ForegroundColorSpan applied beside it.
            ds.setUnderlineText(false);
        }
    }


    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the push analytics helper after normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
