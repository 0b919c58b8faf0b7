package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.Msg;

import java.util.List;

public interface MessageContract {
    interface View extends IView {
        void showMsg(Msg msg);

        void showMessages(List<Message> messageList);

        void showUnreadCount(Integer unreadNum);

        void onMessagesRefreshed();
    }

    interface Presenter extends IPresenter<View> {
    }
}
