/*
 * Shows a cover screen with a title and a remote image, opened through goMiddleCoverActivity. The
 * static starter stores type, title and image URL in the intent under the same keys initData reads
 * back. initData sets the title, loads the image, records in preferences that this cover type was
 * shown, and wires the close button. Leaving with the back key also posts a FinishAct on the
 * RxBus, whereas the button only finishes.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.FinishAct;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MiddleCoverActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.btn_know)
    Button btnKnow;

    String coverType;
    String coverImageUrl;
    String activityTitle;

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void goMiddleCoverActivity(Context context, String coverType, String coverTitle, String coverImageUrl) {
        Intent intent = new Intent(context, MiddleCoverActivity.class);
        intent.putExtra("type", coverType);
        intent.putExtra("title", coverTitle);
        intent.putExtra("coverImg", coverImageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed, so listeners are told only about exits by the back
        // key; the button path in onCloseClicked finishes without posting.
        RxBus.getInstance().post(new FinishAct());
    }

    @Override
    public Presenter createPresenter() {
        // No presenter; the screen uses nothing but its intent extras.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_middle_cover;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        coverType = intent.getStringExtra("type");
        coverImageUrl = intent.getStringExtra("coverImg");
        activityTitle = intent.getStringExtra("title");
        titleBarView.setTitleText(activityTitle);
        rlCover.setVisibility(View.VISIBLE);
        // Loaded as a Bitmap into an anonymous target; if loading fails, the image view is hidden
        // while the rest of rlCover stays visible.
        Glide.with(this).asBitmap().load(coverImageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivCover.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                MiddleCoverActivity.this.ivCover.setVisibility(View.GONE);
            }
        });
        // The key is the type plus a suffix, so type vip gives vip_cover, and a missing type gives
        // null_cover by string concatenation. It is written as soon as the screen initialises,
        // whether or not the image loads.
        PrefsHelper.getInstance().putBoolean(coverType + "_cover", true);
        btnKnow.setOnClickListener(this::onCloseClicked);
    }
}
