// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
// The app's image loader, which the chat screens use for pictures.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
