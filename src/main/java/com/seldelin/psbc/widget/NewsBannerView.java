/*
 * Feeds a ViewPager from an item list through a private PagerAdapter. The adapter asks the
 * caller's loader to create and fill one ImageView per page and wires each page to the click
 * listener. Pages exist only once a loader is set, and every data or loader change rebuilds all of
 * them. Auto-play is a main-thread Runnable that reposts itself every INTERVAL_MILLIS while more
 * than one item exists; start arms it and detaching from the window cancels it.
 */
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
 * News banner: one page per item, drawn by the given loader. A tap hands the page's item to the
 * listener; start() turns the pages every 3 seconds, from the last back to the first.
 */
public class NewsBannerView<T> extends FrameLayout {
    private static final int INTERVAL_MILLIS = 3000;
    private final ViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> items = new ArrayList<>();
    private ImageLoaderInterface<T> imageLoader;
    private ItemClickListener<T> listener;

    public NewsBannerView(Context context) {
        this(context, null);
    }

    public NewsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
    }

    public void setImageUrls(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // Auto-play is not restarted here; call start again after the items change.
        adapter.notifyDataSetChanged();
    }

    public void setListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setImageLoader(ImageLoaderInterface<T> imageLoader) {
        this.imageLoader = imageLoader;
        adapter.notifyDataSetChanged();
    }

    public void start() {
        // Removing first keeps repeated start calls from stacking several timers that would turn
        // the pages faster.
        handler.removeCallbacks(autoPlayTask);
        if (items.size() > 1) {
            handler.postDelayed(autoPlayTask, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting task; after reattaching, the pages stay still until start is
        // called again.
        handler.removeCallbacks(autoPlayTask);
    }

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // When the list shrinks to one item or none, the task stops rescheduling itself.
            if (items.size() > 1) {
                // The modulo wraps around: with 3 items, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Zero pages until a loader exists, so instantiateItem never runs with a null loader.
            return imageLoader == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The item is captured for the click, so the listener gets this page's own item.
            final T item = items.get(position);
            ImageView imageView = imageLoader.createImageView(container.getContext());
            imageLoader.displayImage(container.getContext(), item, imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerItemClick(item);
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
            // Declaring every page gone makes notifyDataSetChanged drop and recreate all pages, so
            // new items or a new loader show at once.
            return POSITION_NONE;
        }
    }

    public interface ItemClickListener<T> {
        void onBannerItemClick(T item);
    }

    public interface ImageLoaderInterface<T> {
        ImageView createImageView(Context context);

        void displayImage(Context context, T item, ImageView imageView);
    }
}
