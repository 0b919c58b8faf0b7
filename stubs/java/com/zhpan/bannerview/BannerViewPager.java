// Stand-in for BannerViewPager (com.zhpan.bannerview), which is not served here: pages the
// adapter's items in a ViewPager2, turns the page every interval while it plays (back to the
// first page when it loops), and shows an indicator (dots by default) over the pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    /** Indicator styles. */
    public static final int CIRCLE = 0;
    public static final int DASH = 2;
    public static final int ROUND_RECT = 4;

    /** Indicator gravities. */
    public static final int CENTER = 0;
    public static final int START = 2;
    public static final int END = 4;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private View indicatorView;
    private IIndicator indicator;
    private final DotIndicator dots;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean playing;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorGravity = CENTER;
    private int indicatorVisibility = VISIBLE;
    private int[] indicatorMargin;
    private boolean disallowParentIntercept;
    private ViewPager2.OnPageChangeCallback pageCallback;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < count) {
                    viewPager.setCurrentItem(next);
                } else if (canLoop) {
                    // Looping here only jumps back during autoplay, so a swipe still stops at
                    // either end; the library lets the pages be swiped round both ends.
                    viewPager.setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new DotIndicator(context);
        setIndicatorView(dots);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected page reaches the indicator; the library also passes scroll
                // offsets so its indicator slides between pages.
                indicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> bannerAdapter) {
        adapter = bannerAdapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Shows the items: one page each, starting at the first. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        indicator.setPageSize(adapter.getItemCount());
        indicator.onPageSelected(0);
        indicator.notifyDataChanged();
        startLoop();
    }

    /** Shows new items in place of the old ones, from the first page. */
    public void refreshData(List<? extends T> data) {
        create(data);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            playing = true;
            handler.postDelayed(nextPage, interval);
        }
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Kept only: ViewPager2 gives no hook for the length of a page turn. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    /** Keeps a parent (a list or pager) from taking the touch that starts on the banner. */
    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        disallowParentIntercept = disallow;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    /** Sets the one page callback, in place of the one set before (as the library keeps one). */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (pageCallback != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        pageCallback = callback;
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public BannerViewPager<T> setIndicatorView(IIndicator customIndicator) {
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        indicator = customIndicator;
        indicatorView = (View) customIndicator;
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeIndicator();
        if (adapter != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
        return this;
    }

    public BannerViewPager<T> setCanShowIndicator(boolean show) {
        return setIndicatorVisibility(show ? VISIBLE : GONE);
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        dots.style = style;
        dots.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // Stored only: DotIndicator never reads it, so the slider moves at once, while the library
        // animates it as the mode says.
        dots.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        dots.normalColor = normalColor;
        dots.checkedColor = checkedColor;
        dots.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        dots.normalWidth = normalWidth;
        dots.checkedWidth = checkedWidth;
        dots.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int indicatorWidth) {
        return setIndicatorSliderWidth(indicatorWidth, indicatorWidth);
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        return setIndicatorSliderWidth(radius * 2, radius * 2);
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        dots.gap = gap;
        dots.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        dots.sliderHeight = height;
        dots.requestLayout();
        return this;
    }

    private void placeIndicator() {
        if (indicatorView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        int horizontal = indicatorGravity == START ? Gravity.START
                : indicatorGravity == END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        int[] margin = indicatorMargin != null ? indicatorMargin : new int[]{0, 0, 0, dp(10)};
        lp.setMargins(margin[0], margin[1], margin[2], margin[3]);
        indicatorView.setLayoutParams(lp);
        indicatorView.setVisibility(indicatorVisibility);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disallowParentIntercept && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        } else if (playing && (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            handler.postDelayed(nextPage, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The default indicator: one slider per page, the current one in the checked color and width. */
    static final class DotIndicator extends View implements IIndicator {
        int style = CIRCLE;
        int slideMode;
        int normalColor = 0x8C6C6D72;
        int checkedColor = 0x8C18171C;
        int normalWidth;
        int checkedWidth;
        int sliderHeight;
        int gap;
        private int pageSize;
        private int current;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        DotIndicator(Context context) {
            super(context);
            normalWidth = checkedWidth = gap = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        }

        private int height() {
            return style == CIRCLE || sliderHeight <= 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = pageSize <= 1 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, pageSize <= 1 ? 0 : height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = 0;
            float h = height();
            for (int i = 0; i < pageSize; i++) {
                boolean checked = i == current;
                float w = checked ? checkedWidth : normalWidth;
                paint.setColor(checked ? checkedColor : normalColor);
                if (style == CIRCLE) {
                    canvas.drawCircle(x + w / 2, h / 2, w / 2, paint);
                } else {
                    rect.set(x, 0, x + w, h);
                    float r = style == ROUND_RECT ? h / 2 : 0;
                    canvas.drawRoundRect(rect, r, r, paint);
                }
                x += w + gap;
            }
        }

        @Override
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
            requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }

        @Override
        public void notifyDataChanged() {
            requestLayout();
            invalidate();
        }
    }
}
