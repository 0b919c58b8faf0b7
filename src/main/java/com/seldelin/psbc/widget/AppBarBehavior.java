/*
 * Limits how far the app bar can scroll up inside a CoordinatorLayout. At every layout it
 * recomputes maxOffset from the parent's height, the bar's total scroll range and the measured
 * height of the first pager page's RecyclerView, plus 52 dp. setTopAndBottomOffset then clamps
 * every offset the base behavior applies to that limit. The remaining overrides delegate
 * unchanged.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.fragment.BottomRecyclerViewFragment;
import com.seldelin.psbc.util.UiUtils;

public class AppBarBehavior extends AppBarLayout.Behavior{

    private ViewPager viewPager;
    /**
     * Largest upward offset, in pixels, allowed for the bar; recomputed on every layout.
     */
    private int maxOffset = 0;
    private int headerHeight = 0;

    public AppBarBehavior(){
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Requires a ViewPager with id viewPager in the parent, whose adapter is a ViewPagerAdapter
     * with a BottomRecyclerViewFragment at page 0; otherwise the lookup or the casts throw.
     */
    private void updateScrollLimit(final CoordinatorLayout parent, final AppBarLayout child){
        viewPager = parent.findViewById(R.id.viewPager);
        int parentHeight = parent.getMeasuredHeight();
        int childHeight = child.getTotalScrollRange();

        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        BottomRecyclerViewFragment fragment = (BottomRecyclerViewFragment) adapter.getItem(0);
        // When page 0 has no RecyclerView, headerHeight keeps its previous value, which is 0
        // before the first measurement.
        if(fragment.getRecyclerView() != null){
            headerHeight = fragment.getRecyclerView().getMeasuredHeight();
        }else{
            maxOffset = 0;
        }

       // E.g. a scroll range of 600, parent height 1800, list height 1500 and dp2px(52) of 156
       // give 600 - 1800 + 1500 + 156 = 456; with a list height of 1000 the sum is -44, which
       // becomes 0.
       maxOffset = (childHeight - parentHeight) + headerHeight + UiUtils.dp2px(52);
        if(maxOffset < 0){
            maxOffset = 0;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        boolean result = super.onTouchEvent(parent, child, ev);
        return result;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Any offset at least maxOffset in size becomes -maxOffset: with 456, -500 turns into -456
        // while -200 passes through, and with 0 every offset becomes 0, so the bar stays in place.
        if(maxOffset <= Math.abs(offset)){
            offset = -maxOffset;
        }
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final AppBarLayout child, int layoutDirection) {
        // The limit is recomputed before the base layout runs, so it follows the latest measured
        // heights.
        updateScrollLimit(parent, child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

}
