/*
 * Shows a full-screen splash ad passed in as an Adv under "intent_key", with a tappable countdown
 * to skip it. A Handler message repeats every second to update the skip label and, when the count
 * runs out, opens TabActivity. Skipping, pressing back and the countdown end all open TabActivity;
 * tapping the image opens the ad URL in WebActivity instead, unless the ad has urlType 4 or no
 * URL. onDestroy removes pending countdown messages so no navigation fires after the screen is
 * gone.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class StartAdvActivity extends Activity implements View.OnClickListener {
    private Adv adv;
    private TextView jumpText;
    /**
     * Message code shared by the first send, the self-rescheduling send and the removal in
     * onDestroy.
     */
    private final int jumpMessageWhat = 1001;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TabActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_jump: {
                startActivity(new Intent(this, TabActivity.class));
                finish();
                TCAgent.trackEvent(this, "APP-开屏广告跳过");
                break;
            }
            case R.id.image_main: {
                // urlType 4 and an empty URL both leave the image inert while the countdown keeps
                // running.
                if (adv.getUrlType() == 4)
                    break;
                if (TextUtils.isEmpty(adv.getUrl()))
                    break;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", adv.getUrl());
                intent.putExtra("id", adv.getId());
                intent.putExtra("whereFrom", 5001);
                startActivity(intent);
                finish();
                Map<String, Object> params = new HashMap<>();
                params.put("广告名称", adv.getAdName());
                TCAgent.trackEventWithParams(this, "广告", "闪屏广告", params);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Seconds shown on the skip label; decremented after every countdown message.
     */
    private int countdown = 5;
    // 每秒刷新一次跳过倒计时，结束后进入主页
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case jumpMessageWhat: {
                    // Trace: the first message shows 5, later ones a second apart show 4, 3, 2, 1,
                    // and the sixth, about five seconds in, sees 0 and opens TabActivity.
                    if (countdown > 0) {
                        jumpText.setText("跳过 " + countdown);
                        sendEmptyMessageDelayed(jumpMessageWhat, 1000);
                    } else {
                        Intent intent = new Intent(StartAdvActivity.this, TabActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    countdown--;
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_adv);
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
        // The Adv extra must be present: the image load and the click handler both dereference it
        // without a null check.
        adv = (Adv) getIntent().getSerializableExtra("intent_key");
        jumpText = findViewById(R.id.text_jump);
        jumpText.setOnClickListener(this);
        ImageView imageView = findViewById(R.id.image_main);
        imageView.setOnClickListener(this);
        Glide.with(this).load(adv.getImg()).into(imageView);
        // Sent with no delay so the label shows 5 at once.
        countdownHandler.sendEmptyMessage(jumpMessageWhat);
    }

    @Override
    protected void onDestroy() {
        // Without this, a queued message could start TabActivity after the user already left via
        // skip, back or the ad.
        countdownHandler.removeMessages(jumpMessageWhat);
        super.onDestroy();
    }
}
