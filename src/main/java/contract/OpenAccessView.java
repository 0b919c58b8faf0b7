package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * View of OpenAccessPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface OpenAccessView extends BaseView {

    default void showOpenAccess(String url) {
        onUrlReceived(url);
    }

    default void onUrlReceived(String url) {
    }
}
