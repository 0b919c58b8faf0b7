// Stand-in for Toaster (com.hjq.toast), which is not served here: builds the view a toast shows.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {

    V createView(Context context);
}
