/*
 * Buffers text messages from native code in a static synchronized list and hands them to Lynx
 * script on request. enqueue ignores null. drainMessages copies and clears the list in one step,
 * then passes the copy to the callback as a string array, oldest first.
 */
package com.seldelin.psbc.manage.modules;

import android.content.Context;

import com.lynx.jsbridge.LynxMethod;
import com.lynx.jsbridge.LynxModule;
import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageSpyConsoleModule extends LynxModule {
    private static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public PageSpyConsoleModule(Context context) {
        super(context);
    }

    public static void enqueue(String message) {
        if (message != null) {
            messages.add(message);
        }
    }

    @LynxMethod
    public void drainMessages(Callback callback) {
        List<String> drained;
        // The copy and the clear share one lock, so a message enqueued concurrently is neither
        // lost nor delivered twice.
        synchronized (messages) {
            drained = new ArrayList<>(messages);
            messages.clear();
        }

        JavaOnlyArray payload = new JavaOnlyArray();
        for (String message : drained) {
            payload.pushString(message);
        }
        callback.invoke(payload);
    }
}
