// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
package com.qiyukf.unicorn.api.msg;

import android.util.Log;

public final class MessageService {

    private MessageService() {
    }

    /** Sends a card message into the open chat; with no backend here it is only logged. */
    public static void sendCardMessage(String content, int type) {
        Log.i("Unicorn", "card message (" + type + "): " + content);
    }
}
