// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
package com.cmic.gen.sdk.view;

import android.content.Context;

public interface GenAuthLoginListener {

    void onAuthLoginListener(Context context, AuthLoginCallBack callBack);
}
