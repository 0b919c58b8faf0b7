package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Message;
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
}
