// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: a captured file on the device.
package com.zhongjh.common.entity;

public class LocalFile {

    private final String path;

    public LocalFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
