/*
 * Full-screen image gallery: the static start methods pack a list of image URLs and a start index
 * into an Intent, and onCreate reads them back through setupImages into a ViewPager. When there is
 * more than one image, the activity listens for page changes to keep an "n/total" indicator up to
 * date. A tap on any image closes the screen.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.adapter.ImagePreviewAdapter;
import com.seldelin.psbc.mvp.ui.adapter.RecyclerPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtils;

/**
 * 图片预览界面
 */
public final class ImagePreviewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView indicator;
    private ImagePreviewAdapter adapter;

    /**
     * Wraps one URL in a one-element list, so the preview opens with no page indicator.
     */
    public static void start(Context context, String url) {
        ArrayList<String> list = new ArrayList<>(1);
        list.add(url);
        start(context, list);
    }

    public static void start(Context context, List<String> list) {
        start(context, list, 0);
    }

    /**
     * 打开预览图片
     *
     * @param context   上下文
     * @param list      图片列表
     * @param position  当前图片位置
     */
    public static void start(Context context, List<String> list, int position) {
        // A null or empty list starts nothing.
        if (list == null || list.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, ImagePreviewActivity.class);

        // A list of more than 2000 entries is cut down to the single URL at position, keeping the
        // extra small. The index is still sent as position, but setupImages ignores it for a
        // one-item list: 2500 URLs with position 10 show only the eleventh URL.
        if (list.size() > 2000) {
            list = Collections.singletonList(list.get(position));
        }
        // The extra is sent as an ArrayList so getStringArrayListExtra can read it back; any other
        // List type, including the singleton above, is copied into one.
        if (list instanceof ArrayList) {
            intent.putExtra("imageList", (ArrayList<String>) list);
        } else {
            intent.putExtra("imageList", new ArrayList<String>(list));
        }
        intent.putExtra("imageIndex", position);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_activity);
        StatusBarUtils.setStatusBar(this);
        viewPager = (ViewPager) findViewById(R.id.vp_image_preview_pager);
        indicator = (TextView) findViewById(R.id.tv_image_preview_indicator);
        setupImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(this);
    }

    protected void setupImages() {
        Intent intent = getIntent();
        ArrayList<String> imgList = intent.getStringArrayListExtra("imageList");
        // With nothing to show, the activity closes at once.
        if (imgList == null || imgList.isEmpty()) {
            finish();
            return;
        }

        adapter = new ImagePreviewAdapter(R.layout.image_preview_item, imgList);
        viewPager.setAdapter(new RecyclerPagerAdapter(adapter));
        // With a single image the indicator is not made visible and no page listener is added.
        if (imgList.size() != 1) {
            indicator.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(this);
            int index = intent.getIntExtra("imageIndex", 0);
            // An index past the end is ignored and the first page stays. onPageSelected is called
            // directly so the indicator text is set even for index 0, where the pager is already
            // on that page.
            if (index < imgList.size()) {
                viewPager.setCurrentItem(index);
                onPageSelected(index);
            }
        }

        adapter.setOnItemClickListener((imgUrl, imgView) -> {
            onPreviewClick(imgUrl, imgView);
        });
    }

    private void onPreviewClick(String imgUrl, PhotoView imgView) {
        // Skips the closing transition if the activity is already finishing or destroyed, so
        // repeated taps do not finish it twice.
        if (!isFinishing() && !isDestroyed()) {
            finishAfterTransition();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // For example, position 2 with 5 images shows "3/5".
        indicator.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
