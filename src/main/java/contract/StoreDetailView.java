package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import java.util.List;

/**
 * View of StoreDetailPresenter (merchant detail, cards and rights).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface StoreDetailView extends BaseView {

    default void showDetail(ShopDetail detail) {
        showShopDetail(detail);
    }

    default void showShopDetail(ShopDetail detail) {
    }

    default void showCards(List<HomeGood> cards) {
        showCardBuyGoods(cards);
    }

    default void showCardBuyGoods(List<HomeGood> cards) {
    }

    default void showRights(List<HomeGood> rights) {
        showGroupBuyGoods(rights);
    }

    default void showGroupBuyGoods(List<HomeGood> rights) {
    }
}
