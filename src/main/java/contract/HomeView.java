/*
 * Fans the home page's calls for decorated data, tab data, goods, errors and loading out to empty
 * hooks, each dispatcher calling its hooks in the order written with the argument it got, null
 * included. No state is kept between calls. hideLoading and onRefreshFinished have no dispatcher
 * here and run only when called directly.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;

/**
 * View of HomePresenter (decorated home page, tab page and goods).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface HomeView extends BaseView {

    default void showHomeData(HomeDataV2 homeData) {
        onHomeData(homeData);
        onHomeDataLoaded(homeData);
    }

    default void onHomeData(HomeDataV2 homeData) {
    }

    default void onHomeDataLoaded(HomeDataV2 homeData) {
    }

    /**
     * Five hooks get the same tab data in this order; a screen overriding several of them sees it
     * once per override.
     */
    default void showHomeTabData(HomeDataTabV2 tabData) {
        showHomeDataTab(tabData);
        onTabData(tabData);
        onHomeTabLoaded(tabData);
        showTabData(tabData);
        onTabDataLoaded(tabData);
    }

    default void showHomeDataTab(HomeDataTabV2 tabData) {
    }

    default void onTabData(HomeDataTabV2 tabData) {
    }

    default void onHomeTabLoaded(HomeDataTabV2 tabData) {
    }

    default void showTabData(HomeDataTabV2 tabData) {
    }

    default void onTabDataLoaded(HomeDataTabV2 tabData) {
    }

    /**
     * Goods pass through five hooks, ending with onDataLoaded, which takes the goods and not the
     * home data.
     */
    default void showGoods(HomeGoodTemp goods) {
        showGoodTemp(goods);
        onGoodTemp(goods);
        onGoodTempLoaded(goods);
        showHomeGoods(goods);
        onDataLoaded(goods);
    }

    default void showGoodTemp(HomeGoodTemp goods) {
    }

    default void onGoodTemp(HomeGoodTemp goods) {
    }

    default void onGoodTempLoaded(HomeGoodTemp goods) {
    }

    default void showHomeGoods(HomeGoodTemp goods) {
    }

    default void onDataLoaded(HomeGoodTemp goods) {
    }

    default void showError(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }

    /**
     * onRequestStart takes no text, so the message reaches the screen only through onMessage,
     * which runs after it.
     */
    default void showLoading(String msg) {
        onRequestStart();
        onMessage(msg);
    }

    default void onRequestStart() {
    }

    default void onMessage(String msg) {
    }

    default void hideLoading() {
    }

    default void onRefreshFinished() {
    }
}
