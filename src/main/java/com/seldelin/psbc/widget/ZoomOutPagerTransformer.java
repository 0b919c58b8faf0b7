/*
 * Scales ViewPager pages by their distance from the centre. Pages beyond one page width either
 * side stay at minScale, and pages within it shrink linearly from 1 at the centre to 0.7 at the
 * edge.
 */
package com.seldelin.psbc.widget;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {
    private float minScale = 0.7f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) {
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            if (position < 0) {
                // A page at -0.5 gets -0.5 * 0.3 + 1 = 0.85, the same as a page at +0.5 in the
                // branch below.
                position = position * 0.3f + 1;
                Log.d("google_pager_fb", "transformPage: scaleX:" + position);
                page.setScaleX(position);
                page.setScaleY(position);
            } else {
                position = 1 - position * 0.3f;
                page.setScaleX(position);
                page.setScaleY(position);
            }
        } else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }

    }
}
