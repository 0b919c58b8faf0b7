// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {

    void onLoginPageInComplete(String resultCode, JSONObject result);
}
