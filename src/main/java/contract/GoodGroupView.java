package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.SaasUrl;

/**
 * View of GoodGroupPresenter (goods selection, order and SaaS urls).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface GoodGroupView extends BaseView {

    default void showGoodGroup(GoodGroupTemp goodGroupTemp) {
        onGoodGroupTemp(goodGroupTemp);
        onGoodsSelectionLoaded(goodGroupTemp);
    }

    default void onGoodGroupTemp(GoodGroupTemp goodGroupTemp) {
    }

    default void onGoodsSelectionLoaded(GoodGroupTemp goodGroupTemp) {
    }

    default void showOrderUrl(OrderUrl orderUrl) {
        onOrderUrl(orderUrl);
        onOrderUrlLoaded(orderUrl);
    }

    default void onOrderUrl(OrderUrl orderUrl) {
    }

    default void onOrderUrlLoaded(OrderUrl orderUrl) {
    }

    default void showSaasUrl(SaasUrl saasUrl) {
        saveSaasUrl(saasUrl);
        onSaasUrl(saasUrl);
        onSaasUrlLoaded(saasUrl);
    }

    default void saveSaasUrl(SaasUrl saasUrl) {
    }

    default void onSaasUrl(SaasUrl saasUrl) {
    }

    default void onSaasUrlLoaded(SaasUrl saasUrl) {
    }

    default void onCartRefreshed() {
    }
}
