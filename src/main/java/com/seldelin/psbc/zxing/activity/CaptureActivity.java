package com.seldelin.psbc.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;

/**
 * Code reader of the merchant cashier: takes a customer's pay code (or, with "isLeader", a
 * supervisor's code) from the code field and returns it under "qrcode" and "qr_scan_result",
 * together with the amount in fen ("money") and the note ("remark") it was started with. A
 * supervisor read ends with result code 101, a payment read with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {

    private EditText etCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> returnCode());
        findViewById(R.id.title_left_btn).setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    private void returnCode() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入付款码");
            return;
        }
        Intent data = new Intent();
        data.putExtra("qrcode", code);
        data.putExtra("qr_scan_result", code);
        data.putExtra("money", getIntent().getIntExtra("money", 0));
        data.putExtra("remark", getIntent().getStringExtra("note"));
        setResult(getIntent().getBooleanExtra("isLeader", false) ? 101 : RESULT_OK, data);
        finish();
    }
}
