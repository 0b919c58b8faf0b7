package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.MessageType;
import java.util.List;

/**
 * View of MessageTypePresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface MessageTypeView extends BaseView {

    default void showMessageTypes(List<MessageType> messageTypes) {
        onMessageTypesLoaded(messageTypes);
    }

    default void onMessageTypesLoaded(List<MessageType> messageTypes) {
    }
}
