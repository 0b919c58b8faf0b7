package com.seldelin.psbc.mvp.bean.event;

/**
 * A compressed face video, by the path of its file.
 */
public class VideoFile {
    private final String filePath;

    public VideoFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
