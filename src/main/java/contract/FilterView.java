/*
 * Turns each call a merchant list screen receives (brands, filter, store list, error) into one or
 * more empty hooks, run one after another in a fixed order, so a screen overrides only the hooks
 * it uses. No state is kept, and showLoading and hideLoading fan out to nothing.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import java.util.List;

/**
 * View of StoreListPresenter (merchant brands, filters and list).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface FilterView extends BaseView {

    /**
     * Brands reach three hooks in this order; a screen that overrides showBrands itself skips all
     * three unless it calls the default.
     */
    default void showBrands(List<ShopBrand> brands) {
        showRecommendStores(brands);
        showShopBrands(brands);
        onBrandsLoaded(brands);
    }

    default void showRecommendStores(List<ShopBrand> brands) {
    }

    default void showShopBrands(List<ShopBrand> brands) {
    }

    default void onBrandsLoaded(List<ShopBrand> brands) {
    }

    default void showFilter(FilterEntity filter) {
        showStoreFilter(filter);
        onFilterLoaded(filter);
        showFilterEntity(filter);
    }

    default void showStoreFilter(FilterEntity filter) {
    }

    default void onFilterLoaded(FilterEntity filter) {
    }

    default void showFilterEntity(FilterEntity filter) {
    }

    /**
     * Four hooks get the same list in this order, so a screen overriding more than one handles it
     * once per override.
     */
    default void showStoreList(ShopVoList list) {
        showShops(list);
        onStoreListLoaded(list);
        showMerchantList(list);
        showShopList(list);
    }

    default void showShops(ShopVoList list) {
    }

    default void onStoreListLoaded(ShopVoList list) {
    }

    default void showMerchantList(ShopVoList list) {
    }

    default void showShopList(ShopVoList list) {
    }

    default void showError(String msg) {
        onLoadFailed(msg);
    }

    default void onLoadFailed(String msg) {
    }

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }
}
