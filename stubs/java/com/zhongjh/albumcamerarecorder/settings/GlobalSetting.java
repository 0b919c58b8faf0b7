// Stand-in for AlbumCameraRecorder (com.zhongjh), which is not served here: forResult opens the system camera (video
// capture when videos are chosen, limited to the camera setting's duration) instead of the library's own screen.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public final class GlobalSetting {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private CameraSetting cameraSetting;
    private SaveStrategy saveStrategy;
    private int maxVideoSelectable = 1;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    /**
     * Stored only: forResult never uses it, while the library saves captures under this authority
     * and directory.
     */
    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, int maxImageSelectable, int maxVideoSelectable,
                                                   int maxAudioSelectable, int alreadyImageCount, int alreadyVideoCount,
                                                   int alreadyAudioCount) {
        // Only the video limit is kept; the library enforces each of these limits.
        this.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        boolean video = mimeTypes != null && mimeTypes.contains(MimeType.MP4) && maxVideoSelectable > 0;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (video && cameraSetting != null) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, cameraSetting.duration);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
