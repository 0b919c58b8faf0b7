/*
 * Shows the face recognition consent screen, with a clickable link to the authorization agreement.
 * Next does nothing but show a toast until the agree box is ticked, and then it requests the
 * camera permission. A result under request code 2300 that counts as success is read as JSON. If
 * it holds faceSeqNo, that value is added to the launching intent, which then starts
 * AccountSettingPwdActivity with all its earlier extras.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.brinevik.mbank.mylibrary.config.Config;
import com.brinevik.mbank.mylibrary.keyboard.SCBankKeyboard;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFaceHintActivity extends BaseActivity {

    private IdPicInfo idPicInfo;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set only from a successful face verification result.
     */
    private String faceSeqNo;

    public AccountFaceHintActivity() {
    }

    /**
     * The color span and click span cover the whole bracketed title, which is appended after the
     * plain lead-in text, so only the title acts as a link.
     */
    private SpannableStringBuilder buildProtocolText() {
        SpannableString shopProtocol = new SpannableString("《四川银行电子人脸识别服务用户授权书》");
        shopProtocol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)), 0, shopProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopProtocol.setSpan(new ClickableSpanImpl(getString(R.string.account_face_agreement_url)), 0, shopProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("我已阅读并同意四川银行采集并使用人脸信息用于核实身份，查看");

        sb.append(shopProtocol);
        return sb;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Initializes the keyboard library with the gateway URL from resources before this screen
        // is used.
        SCBankKeyboard.init(getString(R.string.account_face_gateway_url), false);
        // Read under the key info, which differs from the card_info_key read by
        // AccountBankNoActivity.
        idPicInfo = (IdPicInfo) getIntent().getSerializableExtra("info");
        // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight stops the tapped link from being tinted.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildProtocolText());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        btnNext.setOnClickListener(v -> onNextClick(v));
        ((App) getApplication()).popStack(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2300 is handled here. A result code of Config.FACE_VERIFY_SUCCESS or RESULT_OK
        // counts as success.
        if (requestCode == 2300) {
            if (resultCode == Config.FACE_VERIFY_SUCCESS
                    || resultCode == RESULT_OK) {

                // 人脸认证成功

                String resultFace = data.getStringExtra("result");
                Log.d("face_++", resultFace);
                try {
                    JSONObject jsonObject = new JSONObject(resultFace);
                    // When the result has no faceSeqNo, nothing further happens and the user stays
                    // on this screen.
                    if (jsonObject.has("faceSeqNo")) {
                        faceSeqNo = jsonObject.optString("faceSeqNo");
                        // Reusing the incoming intent carries its existing extras to the password
                        // screen.
                        Intent intent = getIntent();
                        intent.setClass(this, AccountSettingPwdActivity.class);
                        intent.putExtra("faceSeqNo", faceSeqNo);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.showToast("人脸验证失败，请重试！");
            }
        }
    }

    /**
     * Opens the given URL in WebActivity when the protocol text is tapped.
     */
    private class ClickableSpanImpl extends ClickableSpan {
        private String url;

        public ClickableSpanImpl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UiUtils.startWebUrl(AccountFaceHintActivity.this, WebActivity.class, url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the default link underline; the color comes from the ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    private void onNextClick(View v) {

        // The camera permission is requested only after the agreement box is ticked.
        if (!cbxAgree.isChecked()) {
            ToastUtil.showToast("请阅读并同意《四川银行电子人脸识别服务用户授权书》");
        } else {
            PermissionUtil.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionResultAdapter() {
                @Override
                public void onPermissionGranted() {
                    super.onPermissionGranted();
                }

                @Override
                public void onPermissionDenied(String... permissions) {
                }

                @Override
                public void onPermissionDeniedForever(String... permissions) {
                    super.onPermissionDeniedForever(permissions);
                }

                @Override
                public void onPermissionRationale(String... permissions) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Also removes this screen from the application's activity stack.
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_face_id_hint;
    }
}
