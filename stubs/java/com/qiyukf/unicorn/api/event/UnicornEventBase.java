// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here. The
// SDK calls an event listener of the app when it needs something (e.g. a permission) from it.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {

    void onEvent(T event, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T event);
}
