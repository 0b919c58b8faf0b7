/*
 * A FrameLayout holding one ViewPager that shows the images list as pages. The chained setters
 * only store state. start() installs a fresh adapter, cancels any pending turn and, when there are
 * two or more images, schedules turnPage on the main thread. turnPage moves forward one page and
 * schedules itself again. Detaching from the window cancels it. Pages come from the ImageLoader,
 * and taps go to the OnBannerListener by index.
 */
package com.seldelin.psbc.widget.banner;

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

import com.seldelin.psbc.widget.banner.listener.OnBannerListener;
import com.seldelin.psbc.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per item of setImages, drawn by the ImageLoader. start() shows the
 * pages and turns them every 2 seconds, from the last back to the first. The indicator style and
 * gravity are kept, but no indicator is drawn.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_MILLIS = 2000;
    private final ViewPager viewPager;
    /**
     * The handler uses the main looper, so page turns run on the UI thread whichever thread calls
     * start().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The items are copied, so later changes to the caller's list do not reach the pager.
     * setImages(null) empties it. New items show only after the next start().
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle;
    private int indicatorGravity;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class is created by reflection, so it needs an accessible
            // constructor that takes no arguments.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("no public no-arg constructor: " + transformer, e);
        }
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new BannerAdapter());
        // Removing the pending turn first stops repeated start() calls from stacking several
        // timers, which would turn the pages faster.
        handler.removeCallbacks(turnPage);
        if (images.size() > 1) {
            handler.postDelayed(turnPage, DELAY_MILLIS);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps the index: with 3 images the order is 0, 1, 2, 0 and so on, one
                // step every 2 seconds.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There are no pages until an ImageLoader is set, because instantiateItem needs it.
            return imageLoader == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = imageLoader.createImageView(container.getContext());
            imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            // position is captured for each page, so the listener gets the index in the images
            // list.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
