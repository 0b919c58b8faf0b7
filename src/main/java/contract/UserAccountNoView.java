package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.UserAccountNo;

/**
 * View of UserAccountNoPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface UserAccountNoView extends BaseView {

    default void showAccountNo(UserAccountNo userAccountNo) {
        onUserAccountNo(userAccountNo);
        onAccountNoLoaded(userAccountNo);
    }

    default void onUserAccountNo(UserAccountNo userAccountNo) {
    }

    default void onAccountNoLoaded(UserAccountNo userAccountNo) {
    }
}
