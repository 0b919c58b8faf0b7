package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.Msg;
import java.util.List;

/**
 * View of MessagePresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface MessageCenterView extends BaseView {

    default void showMessages(List<Message> messages) {
        onMessagesLoaded(messages);
    }

    default void onMessagesLoaded(List<Message> messages) {
    }

    /** A page of the user's messages, with the hot-message count (the older message centre). */
    default void showMsg(Msg msg) {
    }

    default void onMessagesRefreshed() {
        onMessagesUpdated();
    }

    default void onMessagesUpdated() {
    }

    /** The user's unread message count (the older home). */
    default void showUnreadCount(Integer count) {
    }
}
