// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud.feature), which is not served here.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** Page to open inside the mini program; empty for its home page. */
    public String path;
    /** Data handed to the mini program at start. */
    public JSONObject extraData = new JSONObject();
}
