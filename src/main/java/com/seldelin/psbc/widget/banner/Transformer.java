package com.seldelin.psbc.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change animations of the Banner.
 */
public class Transformer {
    /** Pages slide without any extra effect. */
    public static final Class<? extends ViewPager.PageTransformer> DEFAULT = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
