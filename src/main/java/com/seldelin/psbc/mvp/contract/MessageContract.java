/*
 * The view shows a single Msg, a Message list, an unread count and a refresh-done signal. The
 * presenter declares no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.Msg;

import java.util.List;

public interface MessageContract {
    interface View extends BaseView {
        void showMsg(Msg msg);

        void showMessages(List<Message> messageList);

        /**
         * The count is a boxed Integer, so null can be passed, and unboxing a null throws
         * NullPointerException.
         */
        void showUnreadCount(Integer unreadNum);

        void onMessagesRefreshed();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
