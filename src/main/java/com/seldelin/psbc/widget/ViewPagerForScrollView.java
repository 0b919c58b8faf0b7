/*
 * A ViewPager whose height is the natural height of the page now showing, so it can sit inside a
 * vertical scroll container. Pages register their root views by position. On every page selection
 * the pager asks for a new layout, so its height follows the new page.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:嵌在ScrollView中的ViewPager (its height follows the page that is showing; each page
 * registers its root view with setObjectForPosition)
 */
public class ViewPagerForScrollView extends ViewPager implements Serializable {

    private final transient Map<Integer, View> pageViews = new HashMap<>();

    public ViewPagerForScrollView(Context context) {
        this(context, null);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(getCurrentItem());
        if (page != null) {
            // The page is measured with no height limit to get its natural height, which then
            // becomes the pager's exact height. If no page is registered for the current position,
            // the incoming spec is used unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
