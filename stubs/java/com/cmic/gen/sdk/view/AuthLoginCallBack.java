// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
package com.cmic.gen.sdk.view;

public interface AuthLoginCallBack {

    void onAuthLoginCallBack(boolean agreed);
}
