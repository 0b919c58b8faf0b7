package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.CityBean;
import java.util.List;

/**
 * View of CityListPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface CityListView extends BaseView {

    default void showCityList(List<CityBean> cities) {
        onCityListLoaded(cities);
        showCities(cities);
    }

    default void onCityListLoaded(List<CityBean> cities) {
    }

    default void showCities(List<CityBean> cities) {
    }
}
