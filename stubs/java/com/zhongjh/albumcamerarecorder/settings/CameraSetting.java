// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: what the camera records.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    Set<MimeType> mimeTypes;
    /** Longest recording in seconds. */
    int duration = 10;
    /** Shortest recording in milliseconds. */
    int minDuration = 1500;
    boolean clickRecord;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public CameraSetting duration(int duration) {
        this.duration = duration;
        return this;
    }

    public CameraSetting minDuration(int minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    public CameraSetting isClickRecord(boolean clickRecord) {
        this.clickRecord = clickRecord;
        return this;
    }
}
