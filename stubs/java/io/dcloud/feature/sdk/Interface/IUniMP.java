// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud.feature), which is not served here.
package io.dcloud.feature.sdk.Interface;

/** A mini program that has been opened. */
public interface IUniMP {

    boolean closeUniMP();
}
