/*
 * An LRU bitmap cache whose limit is one eighth of the maximum heap in bytes, because sizeOf
 * weighs each entry by its byte count.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.graphics.Bitmap;
import android.util.LruCache;

class MerchantImageCache extends LruCache<String, Bitmap> {
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    protected MerchantImageCache() {
        super((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
    }
}
