// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: where recordings are saved.
package com.zhongjh.common.entity;

public class SaveStrategy {

    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDirectory() {
        return directory;
    }
}
