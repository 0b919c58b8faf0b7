package com.seldelin.psbc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻轮播组件: one page per image URL, drawn by the given ImageLoader. A tap hands the page's URL
 * to the listener; startAutoPlay turns the pages every 3 seconds, from the last back to the first.
 */
public class HomeNewsBannerView extends FrameLayout {
    private final ViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int intervalMillis = 3000;
    private List<String> imageUrls = new ArrayList<>();
    private ImageLoader<String> imageLoader;
    private BannerListener listener;

    public HomeNewsBannerView(Context context) {
        this(context, null);
    }

    public HomeNewsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        adapter.notifyDataSetChanged();
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setImageLoader(ImageLoader<String> imageLoader) {
        this.imageLoader = imageLoader;
        // Pages are built only once there is a loader to draw them.
        adapter.notifyDataSetChanged();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (imageUrls.size() > 1) {
            handler.postDelayed(autoPlayTask, intervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoPlayTask);
    }

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size(), true);
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageLoader == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final String url = imageUrls.get(position);
            ImageView imageView = imageLoader.createImageView(container.getContext());
            imageLoader.displayImage(container.getContext(), url, imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(url);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public interface BannerListener {
        void onBannerClick(String url);
    }

    public interface ImageLoader<T> {
        ImageView createImageView(Context context);

        void displayImage(Context context, T image, ImageView imageView);
    }
}
