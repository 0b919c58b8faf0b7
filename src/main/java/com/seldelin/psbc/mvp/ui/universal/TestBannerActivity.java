/*
 * Shows a title bar and a banner whose three pages all hold the same image, each loaded with
 * Glide. The overrides give the base class its layout id, a null presenter and a data step that
 * fills the banner and starts it. The two view fields are filled through the @BindView ids before
 * use. Banner clicks go to a handler that does nothing.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.NewsBannerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TestBannerActivity extends BaseActivity {

    @BindView(R.id.pager_home_ad)
    NewsBannerView<String> pagerHomeAd;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_banner;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three entries are the same address, so the banner shows three pages with the same
        // picture.
        List<String> imageUrl = new ArrayList<>();
        imageUrl.add("https://img.zcool.cn/community/0177f25624e74c6ac72548782cdda5.jpg@1280w_1l_2o_100sh.jpg");
        imageUrl.add("https://img.zcool.cn/community/0177f25624e74c6ac72548782cdda5.jpg@1280w_1l_2o_100sh.jpg");
        imageUrl.add("https://img.zcool.cn/community/0177f25624e74c6ac72548782cdda5.jpg@1280w_1l_2o_100sh.jpg");
        // The URL list, click listener and image loader are all set before start is
        // called.
        pagerHomeAd.setImageUrls(imageUrl);
        // The banner passes the clicked item's String to this static handler, so no activity state
        // is touched on a click.
        pagerHomeAd.setListener(TestBannerActivity::onBannerClick);
        pagerHomeAd.setImageLoader(new GlideImageLoader());
        pagerHomeAd.start();
    }

    // Banner clicks are ignored in this test screen
    private static void onBannerClick(final String mUrl) {
    }

    @Override
    public void initViews() {
    }

    /**
     * The banner first asks this loader for a new ImageView and then asks it to fill that view
     * with one URL. As an inner class, it keeps a reference to the activity.
     */
    public class GlideImageLoader implements NewsBannerView.ImageLoaderInterface<String> {

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }

        @Override
        public void displayImage(Context context, String imageUrl, ImageView imageView) {
            // Glide loads the image off the main thread and ties the request to the given
            // context's lifecycle.
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
        }
    }
}
