// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud.feature), which is not served here.
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {

    /** code 1: released; -1: failed, with the reason in args. */
    void onCallBack(int code, Object args);
}
