/*
 * Shows the text passed in the "msg" extra on an error screen and turns the back button into a
 * full exit from the app.
 */
package com.seldelin.psbc.mvp.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;

/**
 * @description 服务异常页面
 */
public class ServerErrorActivity extends BaseActivity {

    String message;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void onBackPressed() {
        // finishAffinity closes this task's activities, then System.exit ends the process, so back
        // never returns to an earlier screen.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_error;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing "msg" extra gives null, which is passed straight to setText.
        message = getIntent().getStringExtra("msg");
        tvContent.setText(message);
    }
}
