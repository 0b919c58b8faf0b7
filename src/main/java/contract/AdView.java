/*
 * Each presenter call here is a default that fans out to several empty hooks in a fixed order, so
 * an implementing screen overrides only the hook names it already uses and the rest do nothing. A
 * screen that overrides two hooks of one call gets the same data twice, once per hook, in the
 * order listed.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Adv;
import java.util.List;

/**
 * View of AdvPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface AdView extends BaseView {

    default void showAd(Adv adv) {
        onAdvLoaded(adv);
        onAdLoaded(adv);
    }

    default void onAdvLoaded(Adv adv) {
    }

    default void onAdLoaded(Adv adv) {
    }

    default void showAdBanner(List<Adv> advs) {
        onAdvListLoaded(advs);
        onAdListLoaded(advs);
        onBannerLoaded(advs);
    }

    default void onAdvListLoaded(List<Adv> advs) {
    }

    default void onAdListLoaded(List<Adv> advs) {
    }

    default void onBannerLoaded(List<Adv> advs) {
    }

    /**
     * The no-argument error is a separate overload from showError(String): it runs navigateToTab
     * before onBannerEmpty and reaches none of the message hooks below.
     */
    default void showError() {
        navigateToTab();
        onBannerEmpty();
    }

    default void navigateToTab() {
    }

    default void onBannerEmpty() {
    }

    default void showError(String msg) {
        onAdvFailed(msg);
        onError(msg);
        onLoadFailed(msg);
        onBannerError(msg);
    }

    default void onAdvFailed(String msg) {
    }

    default void onError(String msg) {
    }

    default void onLoadFailed(String msg) {
    }

    default void onBannerError(String msg) {
    }

    /**
     * The two start hooks run before the two message hooks, so a screen sees the request begin
     * before it gets the text.
     */
    default void showLoading(String msg) {
        onRequestStart();
        onBannerStart();
        onMessage(msg);
        onBannerMessage(msg);
    }

    default void onRequestStart() {
    }

    default void onBannerStart() {
    }

    default void onMessage(String msg) {
    }

    default void onBannerMessage(String msg) {
    }

    default void hideLoading() {
        onRequestFinish();
        onLoadComplete();
    }

    default void onRequestFinish() {
    }

    default void onLoadComplete() {
    }

    /**
     * No default in this interface calls onAdvEmpty or onBannerClick; they run only when called
     * directly.
     */
    default void onAdvEmpty() {
    }

    default void onBannerClick(Adv adv) {
    }
}
