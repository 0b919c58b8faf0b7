/*
 * Full-screen privacy notice for a third-party service chosen by the type extra. It records
 * whether the user agrees. Three static maps keyed by the same codes (JDJL, MT, MY, TMV2, VIP,
 * QIYU) supply the display name, the list of collected data and two policy links. onCreate reads
 * type, sets the title and fills the content with buildPolicyText, whose two clickable spans open
 * those links in WebActivity. Agreeing or declining posts an AgreeProtocol event on RxBus and
 * stores the choice in preferences under the type key. Back presses do nothing, so the buttons are
 * the way out.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.app.Activity;
import android.content.Context;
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
import com.seldelin.psbc.mvp.bean.event.AgreeProtocol;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WebPrivacyToastActivity extends Activity {
    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.content_view)
    TextView contentView;

    @BindView(R.id.know_view)
    TextView knowView;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    /**
     * type is the key into the static maps. productName stays null when the extra is blank or not
     * a key of productNames.
     */
    String type, productName;

    /**
     * Static maps are shared by every instance and filled once in the static block below.
     */
    public static HashMap<String, String> productNames = new HashMap<>();
    public static HashMap<String, String> collectedInfo = new HashMap<>();
    /**
     * Each list holds two links. Index 0 is the service agreement and index 1 is the privacy
     * policy, matching how buildPolicyText reads them.
     */
    public static HashMap<String, List<String>> policyUrls = new HashMap<>();

    static {
        productNames.put("JDJL", "京东锦礼");
        productNames.put("MT", "美团");
        productNames.put("MY", "猫眼");
        productNames.put("TMV2", "天猫企业购V2");
        productNames.put("VIP", "唯品会-唯代购");
        productNames.put("QIYU", "网易七鱼");

        collectedInfo.put("JDJL", "姓名、电话、地址、相机、相册");
        collectedInfo.put("MT", "姓名、电话、地址、位置");
        collectedInfo.put("MY", "位置、电话");
        collectedInfo.put("TMV2", "姓名、电话、地址");
        collectedInfo.put("VIP", "姓名、电话、地址");
        collectedInfo.put("QIYU", "相机、相册、麦克风、手机号");

        // Copying into an ArrayList turns the fixed-size Arrays.asList view into a resizable list.
        policyUrls.put("JDJL", new ArrayList<>(Arrays.asList(
                "https://in.m.jd.com/help/app/register_info.html", "https://in.m.jd.com/help/app/private_policy.html")));
        policyUrls.put("MT", new ArrayList<>(Arrays.asList(
                "https://rules-center.meituan.com/m/detail/guize/4", "https://rules-center.meituan.com/m/detail/guize/2")));
        policyUrls.put("MY", new ArrayList<>(Arrays.asList(
                "https://m.maoyan.com/terms/terms", "https://m.maoyan.com/terms/private")));
        policyUrls.put("TMV2", new ArrayList<>(Arrays.asList(
                "https://terms.alicdn.com/legal-agreement/terms/TD/TD201609301342_19559.html",
                "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao201703241622_61002.html")));
        policyUrls.put("VIP", new ArrayList<>(Arrays.asList(
                "https://mst.vip.com/AJX9HLdLOxjAQQfHRcP5Xw.php?wapid=mst_100024022&_src=mst&extra_banner=0&nova=1&nova_platform=1&mst_page_type=guide&from_msts=tgscus",
                "https://mst.vip.com/74dld5_mUPbH9P5q09eXag.php?wapid=mst_100024021&extra_banner=0&mst_cdi=1&mst_page_type=guide&extra_type=1&nova=1")));
        policyUrls.put("QIYU", new ArrayList<>(Arrays.asList(
                "https://b.163.com/home/privacypolicy/qy-server-docs", "https://b.163.com/home/privacypolicy/privacy-ys-intelligent")));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_privacy_toast_layout);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // A blank type skips the title update and leaves the layout's own title text.
        if (StringHelper.isNotBlank(type)) {
            productName = productNames.get(type);
            titleView.setText(productName + "隐私政策");
        }
        // The ClickableSpans need LinkMovementMethod to receive taps. Without it the links render
        // but never fire.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(buildPolicyText());
    }

    private SpannableStringBuilder buildPolicyText() {
        SpannableString span11 = new SpannableString("《服务协议》");
        span11.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, span11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty URL is used when type has no list, so the span is still built. For type MT,
        // this span gets list entry 0.
        span11.setSpan(new AgreementLinkSpan(ListUtils.isNotEmpty(policyUrls.get(type)) ? policyUrls.get(type).get(0) : ""), 0, span11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString span12 = new SpannableString("《隐私政策》");
        span12.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, span12.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Reads entry 1 of the same list, so every list must have at least two entries.
        span12.setSpan(new AgreementLinkSpan(ListUtils.isNotEmpty(policyUrls.get(type)) ? policyUrls.get(type).get(1) : ""), 0, span12.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The text is plain concatenation. For type MY, the third paragraph ends with that code's
        // two collected items from collectedInfo.
        builder.append("亲爱的用户，感谢您使用" + productName + "。我们将持续努力为您提供优质的产品和服务。\n");
        builder.append("在您使用" + productName + "的产品或服务之前，请认真阅读并充分了解隐私政策内容。\n");
        builder.append("为了您正常使用" + productName + "提供的产品或服务，我们将依据相关法律法规及" + productName + "隐私政策收集、保存、使用或共享您的个人信息和设备权限。主要包括您的" + collectedInfo.get(type) + "。\n");
        // The two link spans follow the paragraphs, joined by an enumeration comma, so both links
        // sit on the last line.
        builder.append(span11);
        builder.append("、");
        builder.append(span12);
        return builder;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the analytics SDK's push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @OnClick({R.id.agree_view, R.id.no_agree_view, R.id.know_view})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.agree_view:
                // Agreeing broadcasts true, stores true under the type string as the preference
                // key, and closes this screen.
                RxBus.getInstance().post(new AgreeProtocol(true));
                PrefsHelper.getInstance().putBoolean(type, true);
                finish();
                break;
            case R.id.no_agree_view:
                RxBus.getInstance().post(new AgreeProtocol(false));
                PrefsHelper.getInstance().putBoolean(type, false);
                // CLEAR_TOP brings an existing TabActivity in this task to the front and finishes
                // the activities above it, this one included. This branch does not call finish
                // itself.
                Intent intent = new Intent(this, TabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //重写返回键
    }

    /**
     * A non-static inner class, so onClick can use the enclosing activity as the Context when
     * opening WebActivity.
     */
    private class AgreementLinkSpan extends ClickableSpan {
        private String url;

        public AgreementLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            UiUtils.startUrlActivity(WebPrivacyToastActivity.this, WebActivity.class, url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the default link underline. The blue color comes from the separate
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Launch helper. The title, text and links fill in only when type is one of the keys in the
     * static maps.
     */
    public static void goWebPrivacyToastActivity(Context context, String type) {
        Intent intent = new Intent(context, WebPrivacyToastActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
