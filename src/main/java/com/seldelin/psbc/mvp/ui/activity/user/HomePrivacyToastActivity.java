/*
 * Shows a privacy dialog whose body text embeds two tappable agreement links, and stores the
 * user's choice as one boolean in shared preferences. onCreate binds the views, builds the title
 * from the app name, and installs LinkMovementMethod on the content view so the embedded
 * ClickableSpans receive taps. Declining takes two steps: the first tap swaps the content to an
 * exit notice and reveals the acknowledge button. Only agree or that acknowledge button writes the
 * preference, sets a result code and finishes the activity.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.app.Activity;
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
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.UiUtils;

public class HomePrivacyToastActivity extends Activity {

    /**
     * Static, so the stored flag can be read without an instance of this activity; it reads the
     * same key that setPrivacyAccepted writes.
     */
    public static boolean isPrivacyAccepted() {
        return SpUtils.getInstance().getBoolean("PRIVACY_KEY_12");
    }

    public void setPrivacyAccepted(boolean accepted) {
        SpUtils.getInstance().putBoolean("PRIVACY_KEY_12", accepted);
    }


    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.know_view)
    TextView knowView;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_privacy_toast_layout);
        ButterKnife.bind(this);
        titleView.setText(getString(R.string.app_name) + "隐私政策");
        // Without this movement method the agreement titles would still be colored, but
        // ClickableSpan.onClick would never fire on a tap.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(buildAgreementText());
    }

    /**
     * Gives each agreement title a color span and a click span over its full length, brackets
     * included, then appends the pieces in reading order. The app name is inserted twice, once in
     * the greeting and once in the sentence that leads into the links.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableString packageSpannableString = new SpannableString("《平台服务协议》");
        packageSpannableString.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.payment_company_txt_color)), 0, packageSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text that is inserted right at
        // either edge of the title.
        packageSpannableString.setSpan(new ClickableSpanImpl("http://agreements.example:10011/html/20220505/410005cbaad2202e1c82ecca39ab45b5.html"), 0, packageSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);




        SpannableString propertySpannableString = new SpannableString("《隐私政策》");
        propertySpannableString.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.payment_company_txt_color)), 0, propertySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        propertySpannableString.setSpan(new ClickableSpanImpl("http://agreements.example:10011/html/20220505/6e9a4d0358d11598fd74afb1e51c4272.html"), 0, propertySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("欢迎使用“" + getString(R.string.app_name) + "”！我们非常重视您的个人信息和隐私保护。在您使用“" + getString(R.string.app_name) + "”服务之前，请仔细阅读");
        stringBuilder.append(packageSpannableString);
        stringBuilder.append("、");
        stringBuilder.append(propertySpannableString);
        stringBuilder.append("，我们将严格按照经您同意的各项条款使用您的个人信息。");
        stringBuilder.append("\n如您同意此政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。在使用过程中，我们可能会申请以下权限：\n");
        stringBuilder.append("1、获取设备的定位信息权限：用于您更好的使用需要定位服务的商户查找、饿了么\n");
        stringBuilder.append("2、读取电话联系人权限：用于您更好的使用手机话费充值服务；\n");
        stringBuilder.append("3、获取麦克风权限；用于您更好的使用客服交流服务；\n");
        stringBuilder.append("4、获取摄像头权限：用于安卓手机用户使用扫一扫功能，进行扫码收款和退货服务；\n");
        stringBuilder.append("5、获取手机设备信息：用于更好的提供统计服务；\n");
        stringBuilder.append("6、以上权限，我们均不会默认开启或强制开启，如果您拒绝，当需要使用该权限的时候我们会再次提醒您。");

        return stringBuilder;
    }

    /**
     * One handler serves all three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.agree_view, R.id.know_view, R.id.no_agree_view})
    void onViewClick(View view) {
        switch (view.getId()) {
            // Hiding the button row leaves know_view as the only way forward, so the preference is
            // not written on this first decline tap.
            case R.id.no_agree_view:
                btnLayout.setVisibility(View.GONE);
                titleView.setText("提示");
                contentView.setText("如您不同意《平台服务协议》和《隐私政策》，将退出APP。");
                knowView.setVisibility(View.VISIBLE);
                break;
            case R.id.agree_view:
                // The flag is persisted before finish() with result 1000. The decline path below
                // stores false and sets 2000 instead.
                setPrivacyAccepted(true);
                setResult(1000, null);
                finish();
                break;
            case R.id.know_view:
                setPrivacyAccepted(false);
                setResult(2000, null);
                finish();
                break;
        }
    }

    // Back is ignored so the user has to agree or decline
    @Override
    public void onBackPressed() {
    }

    /**
     * Each span opens its own URL through UiUtils.startWebUrl with WebActivity. updateDrawState
     * skips super, so ClickableSpan's default link color and underline are never applied, and the
     * ForegroundColorSpan color alone styles the title.
     */
    private class ClickableSpanImpl extends ClickableSpan {
        private String url;

        public ClickableSpanImpl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UiUtils.startWebUrl(HomePrivacyToastActivity.this, WebActivity.class, url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
