/*
 * Shows a consent prompt with two protocol links and agree and decline actions, binding its views
 * and click handler in onCreate. Agreeing opens the pay-password check with request code 43. Only
 * a successful result from that check opens the web page whose address came in the 'url' extra,
 * and then this screen closes. Declining closes the screen, and the back key is ignored, so the
 * buttons are the only way out.
 */
package com.seldelin.psbc.mvp.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class GeoPrivacyToastActivity extends Activity {

    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.tv_protocol1)
    TextView tvProtocol1;
    @BindView(R.id.tv_protocol2)
    TextView tvProtocol2;


    /**
     * Target page from the launching intent's 'url' extra; it is opened only after the password
     * check succeeds.
     */
    String url;

    @OnClick({R.id.no_agree_view, R.id.agree_view, R.id.tv_protocol1, R.id.tv_protocol2})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.no_agree_view:            //稍后再说
                finish();
                break;
            case R.id.agree_view:                       //开通
                Intent intent = new Intent(this,ValidatePayPwdActivity.class);
                intent.putExtra("whereFrom", 120);
                // Request code 43 must match the check in onActivityResult, or the page would
                // never open.
                startActivityForResult(intent,43);
                break;

            case R.id.tv_protocol1:                        //协议
                UiUtils.startWebActivity(this, WebActivity.class, "https://cdn.example/html/20250523/7d8dd93d7d71dafbd102a86465f24e99.html ");
                // Passing zero for both animations makes the web page appear with no transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_protocol2:                        //协议
                UiUtils.startWebActivity(this, WebActivity.class, "https://cdn.example/file/html/20260318/3aba5ad10e3e57a9f8c6e10e42057375.html");
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed check falls through, leaving this prompt open.
        if(requestCode == 43 && resultCode == RESULT_OK){
            UiUtils.startWebActivity(this, WebActivity.class, url);
            finish();
        }
    }

    /**
     * The empty body swallows the back key, so only the buttons dismiss the prompt.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = this.getIntent().getStringExtra("url");
        setContentView(R.layout.dialog_geo_toast_layout);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the push analytics helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
