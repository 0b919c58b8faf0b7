// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: the size of a file as text.
package com.zhongjh.albumcamerarecorder.camera.util;

import java.io.File;
import java.util.Locale;

public final class FileUtil {

    private FileUtil() {
    }

    public static String getFileSize(File file) {
        long bytes = file == null ? 0 : file.length();
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }
}
