package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.TabDetail;

/**
 * View of TabItemsPresenter (bottom tabs and account unit settings).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface TabItemsView extends BaseView {

    default void showTabDetail(TabDetail tabDetail) {
        onTabDetailLoaded(tabDetail);
        onTabDetail(tabDetail);
    }

    default void onTabDetailLoaded(TabDetail tabDetail) {
    }

    default void onTabDetail(TabDetail tabDetail) {
    }

    default void showUnit(AccountUnit accountUnit) {
        saveLocation(accountUnit);
        updateLocation(accountUnit);
    }

    default void saveLocation(AccountUnit accountUnit) {
    }

    default void updateLocation(AccountUnit accountUnit) {
    }

    default void loadBottomTab() {
    }
}
