/*
 * Plain Activity that shows open_toast_layout and keeps the "url" extra it was started with.
 * Tapping the agree view opens WebActivity with that url and whereFrom 445, then finishes this
 * screen so that Back skips it.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.web.WebActivity;

public class OpenToastActivity extends Activity {

    String url;
    LinearLayout buttonLayout;
    TextView agreeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_toast_layout);
        // A missing extra leaves url null, and that null is passed to WebActivity unchanged.
        url = getIntent().getStringExtra("url");
        buttonLayout = findViewById(R.id.btn_layout);
        agreeView = findViewById(R.id.agree_view);
        agreeView.setOnClickListener(this::onAgreeClicked);
    }


    private void onAgreeClicked(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("whereFrom", 445);
        intent.putExtra("url", url);
        startActivity(intent);
        // finish runs after startActivity, so this screen closes as soon as the web page is
        // launched.
        finish();
    }
}
