// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud.feature), which is not served here.
// There is no uni-app runtime here: a released package is checked (it must be a readable .wgt,
// i.e. zip, file) and remembered as the app's run package, and opening a mini program gives a
// handle to it without rendering it; each open request (app id and page path) is recorded.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private final Map<String, String> runPackages = new HashMap<>();

    private final List<String> openRequests = new ArrayList<>();

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        String path = configuration == null ? null : configuration.wgtPath;
        try {
            if (path == null || !new File(path).isFile()) {
                throw new IOException("no wgt package at " + path);
            }
            new ZipFile(path).close();
            synchronized (runPackages) {
                runPackages.put(appId, path);
            }
        } catch (IOException e) {
            if (callBack != null) {
                callBack.onCallBack(-1, e.getMessage());
            }
            return;
        }
        if (callBack != null) {
            callBack.onCallBack(1, null);
        }
    }

    /** The open requests so far, each as app id followed by the page path. */
    public List<String> openRequests() {
        synchronized (openRequests) {
            return new ArrayList<>(openRequests);
        }
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        String path = configuration == null ? null : configuration.path;
        Log.i("DCUniMPSDK", "open " + appId + (path == null ? "" : " at " + path));
        synchronized (openRequests) {
            openRequests.add(appId + (path == null ? "" : path));
        }
        return new IUniMP() {
            private boolean running = true;

            @Override
            public boolean closeUniMP() {
                boolean wasRunning = running;
                running = false;
                return wasRunning;
            }
        };
    }
}
