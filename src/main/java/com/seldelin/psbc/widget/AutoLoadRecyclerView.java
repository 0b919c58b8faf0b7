/*
 * A RecyclerView that pauses Glide image requests while the list moves fast and resumes them when
 * scrolling stops. It tracks the vertical speed of the last scroll step and acts on each
 * scroll-state change. It also turns an open-ended height measurement into a cap of twice the
 * screen height.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * Whether the last onScrolled step moved more than 20 pixels vertically; consulted on the next
     * change of scroll state.
     */
    private boolean fastScrolling = false;


    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Called from the three-argument constructor, which both shorter constructors reach, so every
     * instance gets this setup.
     */
    private void setupRecycler() {
        setItemAnimator(null);
        setHasFixedSize(true);
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Resources res = getResources();
        int mode = MeasureSpec.getMode(heightSpec);
        int newHeightSpec = heightSpec;
        // AT_MOST and UNSPECIFIED heights are both replaced by AT_MOST of twice the screen height,
        // e.g. 2400 pixels gives a limit of 4800 even when the parent offered less; EXACTLY passes
        // through.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            int height = res.getDisplayMetrics().heightPixels * 2;
            newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupRecycler();
    }


    public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Context context = getContext();
            if (context == null) {
                return;
            }
            switch (newState) {
                // Dragging or settling pauses requests only when the previous step was fast, so
                // slow drags keep loading images.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (fastScrolling) {
                        try {
                            //pause
                            Glide.with(context).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Resumes on every return to idle, whether or not requests were paused.
                case RecyclerView.SCROLL_STATE_IDLE:
                    //resume
                    try {
                        Glide.with(context).resumeRequests();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            fastScrolling = Math.abs(dy) > 20;
        }
    }
}
