/*
 * Auto-scrolling ViewPager banner that treats its first and last pages as wrap-around edges.
 * Whenever a scroll settles on either edge, it jumps without animation to the page next to the
 * opposite edge. Dot indicators are indexed one below the pager position. A Handler task advances
 * one page every intervalMillis while the adapter holds more than one page. Touches pause the
 * task, lifting the finger resumes it, and detaching from the window stops it.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldelin.psbc.R;

import java.io.Serializable;
import java.util.List;

/**新闻轮播组件
 */

public class HomeLauncherBannerView<T> extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Written by onPageSelected and read by the auto-scroll task to choose the next page.
     */
    private int currentPosition; // 用于保存当前位置
    /**
     * Tied to the looper of the thread that builds the view, so tasks run there, normally the UI
     * thread.
     */
    private Handler handler = new Handler();
    private int intervalMillis = 3000;// 默认间隔时间为3秒
    private int selectedIndicatorRes = R.drawable.point_select_white;
    private int unselectedIndicatorRes = R.drawable.point_unselect_white;
    private BannerAdapter adapter;
    private BannerImageLoader imageLoader;
    private List<T> imageUrls;
    private List<ImageView> indicators;
    public HomeLauncherBannerView(Context context) {
        this(context, null);
    }

    public HomeLauncherBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLauncherBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_news_banner_layout, this);
        indicatorLayout = findViewById(R.id.indicator_layout);
        viewPager = findViewById(R.id.image_page);
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void setIndicatorResource(int pos) {
        for (int i = 0; i < indicators.size(); i++) {
            if (i == pos) {
                indicators.get(i).setImageResource(selectedIndicatorRes);
            } else {
                indicators.get(i).setImageResource(unselectedIndicatorRes);
            }
        }
    }

    /**
     * Example with 5 pages: settling on 4 jumps to 1 and settling on 0 jumps to 3; other positions
     * are left alone.
     */
    private void setViewPagerItemIndex(int position) {
        if (position == adapter.getCount() - 1) {
            viewPager.setCurrentItem(1, false);
        } else if (position == 0){
            viewPager.setCurrentItem(adapter.getCount() - 2, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning super's result keeps the pager receiving the touch; only auto-scroll is paused
        // and resumed around it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }



/**
 * 轮播页适配器
 */
    public static class BannerAdapter extends PagerAdapter {
        private List<View> pageViews ;

        @Override
        public int getCount() {
            // A null page list counts as zero pages, which also keeps auto-scroll from being
            // scheduled.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, looked up again by position.
            container.removeView(pageViews.get(position));
        }
    }

    public void startAutoScroll() {
        // Removing first keeps at most one pending task, so repeated calls do not speed up
        // scrolling.
        handler.removeCallbacks(autoScrollTask);
        if (adapter.getCount() > 1) {
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the task from moving the pager after the view has left the window.
        stopAutoScroll();
    }

    // 自动轮播任务
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Example with 5 pages: currentPosition 3 moves to 4, and onPageScrolled then jumps to
            // 1. Past the end the modulo wraps to 0.
            viewPager.setCurrentItem((currentPosition + 1) % adapter.getCount(), true);
            if (adapter.getCount() > 1) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    };



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager rests exactly on a page, so the edge jump waits until the
        // animation has finished.
        if (positionOffset == 0.0f) {
            setViewPagerItemIndex(position);
        }
    }





    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Pager position 1 maps to the first dot; position 0 and positions beyond
        // indicators.size() leave the dots unchanged.
        if (position > 0 && position <= indicators.size()) { // 确保position有效
            setIndicatorResource(position - 1);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void setListener(BannerListener listener) {

    }

    public interface BannerListener<T> {

    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }


    public void setImageUrls(List<T> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Callers supply how each page's ImageView is created and how an item of type T is drawn into
     * it.
     */
    public interface BannerImageLoader<T> extends Serializable {

        ImageView createImageView(Context context);

        void displayImage(Context context, T image, ImageView imageView);
    }



}
