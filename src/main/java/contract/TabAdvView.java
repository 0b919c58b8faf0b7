package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.TabAdv;
import java.util.List;

/**
 * View of TabAdvPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface TabAdvView extends BaseView {

    default void showAds(List<TabAdv> advs) {
        onAdvLoaded(advs);
    }

    default void onAdvLoaded(List<TabAdv> advs) {
    }

    default void showAdsError() {
        onNoAdv();
    }

    default void onNoAdv() {
    }
}
