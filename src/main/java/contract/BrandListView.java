package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;
import java.util.List;

/**
 * View of BrandListInfoPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface BrandListView extends BaseView {

    default void showBrands(List<BrandList> brands) {
        showBrandList(brands);
    }

    default void showBrandList(List<BrandList> brands) {
    }

    default void showBrandCategories(List<BrandCategoryList> categories) {
        showBrandCategoryList(categories);
    }

    default void showBrandCategoryList(List<BrandCategoryList> categories) {
    }

    default void showError(String msg) {
        onError(msg);
        onLoadFailed(msg);
    }

    default void onError(String msg) {
    }

    default void onLoadFailed(String msg) {
    }

    default void showLoading(String msg) {
    }

    default void hideLoading() {
        onComplete();
    }

    default void onComplete() {
    }
}
