// Stand-in for VideoProcessor (com.hw.videoprocessor), which is not served here.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    /** progress from 0 to 1. */
    void onProgress(float progress);
}
