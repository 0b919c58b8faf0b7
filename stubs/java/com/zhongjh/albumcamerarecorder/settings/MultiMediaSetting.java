// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: starts the capture (see GlobalSetting)
// and reads its result.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.Set;

public final class MultiMediaSetting {

    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    /** The captured file the system camera returned, as the one entry of the list; empty without one. */
    public static ArrayList<LocalFile> obtainLocalFileResult(Intent data) {
        ArrayList<LocalFile> files = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null && uri.getPath() != null) {
            files.add(new LocalFile(uri.getPath()));
        }
        return files;
    }
}
