/*
 * Updates the top background whenever the banner pager settles on a page, using that page's ad
 * image and the width and height from the shared arrays, which stay 0 until the first ad's bitmap
 * has loaded.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.seldelin.psbc.mvp.bean.Adv;

import java.util.List;

class BannerPageCallback extends ViewPager2.OnPageChangeCallback {
    final BannerCallbacks callbacks;
    final List list;
    final int[] width;
    final int[] height;

    BannerPageCallback(BannerCallbacks callbacks, List list, int[] width, int[] height) {
        this.callbacks = callbacks;
        this.list = list;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // position indexes the same list given to the banner, so it must match the pager's item
        // order.
        Adv adv = (Adv) list.get(position);
        callbacks.scroller.updateTopBackground(adv.getBgImg(), width[0], height[0]);
    }
}
