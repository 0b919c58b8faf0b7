package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.EquityList;

/**
 * View of EquityListPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface EquityListView extends BaseView {

    default void showEquityList(EquityList equityList) {
        onEquityList(equityList);
    }

    default void onEquityList(EquityList equityList) {
    }
}
