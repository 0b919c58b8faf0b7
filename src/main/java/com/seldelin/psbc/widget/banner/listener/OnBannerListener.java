package com.seldelin.psbc.widget.banner.listener;

/**
 * Tap on a banner page; position is the page's index in the list given to setImages.
 */
public interface OnBannerListener {
    void onBannerClick(int position);
}
