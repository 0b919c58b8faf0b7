package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.FeedBackList;

/**
 * View of FeedbackPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface FeedbackView extends BaseView {

    void showFeedbackList(FeedBackList feedBackList);

    default void onFeedbackSuccess() {
        onFeedbackSent();
    }

    default void onFeedbackSent() {
    }
}
