// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud.feature), which is not served here.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    /** The downloaded .wgt package. */
    public String wgtPath;
}
