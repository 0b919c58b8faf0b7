// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here.
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Three types only; the library's enum lists many more.
     */
    JPEG("image/jpeg"), PNG("image/png"), MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4);
    }
}
