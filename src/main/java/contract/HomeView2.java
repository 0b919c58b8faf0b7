package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeDataV3;

/**
 * View of HomePresenterV1 (home page of the V3 decoration).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface HomeView2 extends BaseView {

    default void showHomeDataV3(HomeDataV3 homeData) {
        showHomeData(homeData);
    }

    default void showHomeData(HomeDataV3 homeData) {
    }

    default void showGoods(HomeGoodTemp goods) {
        showGoodTemp(goods);
    }

    default void showGoodTemp(HomeGoodTemp goods) {
    }
}
