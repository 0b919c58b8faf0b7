/*
 * Shows a pop-up ad as its own activity. onCreate reads the Adv passed in the intent, loads its
 * image with a cross-fade, and wires two taps. Tapping the image opens the ad's target and logs an
 * event carrying the ad name, while the close button finishes the activity.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告弹窗
 */
public class HomePicActivity extends Activity {


    private ImageView imageView;
    private ImageView closeButton;

    private Adv adv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_pic_dialog);
        imageView = (ImageView) findViewById(R.id.image_view);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        // The caller must put a Serializable Adv under the key "adv". Later lines call methods on
        // it with no null check.
        adv = (Adv) this.getIntent().getSerializableExtra("adv");

        // The same loading picture serves as both placeholder and error image, so a failed load
        // looks like a load still in progress.
        Glide.with(this).load(adv.getImg()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.loading_img_pic).error(R.mipmap.loading_img_pic).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.startWebActivity(HomePicActivity.this, WebActivity.class, adv.getUrlType(), adv.getUrl());

                // The ad name rides as the "广告名称" parameter, so every pop-up ad shares one
                // "广告"/"弹窗广告" event but stays distinguishable.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("广告名称", adv.getAdName());
                TCAgent.trackEventWithParams(HomePicActivity.this, "广告", "弹窗广告", map);

            }
        });

        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Only closes this activity; nothing is recorded.
     */
    private void onCloseClick(View view) {
        finish();
    }
}
