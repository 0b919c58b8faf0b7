/*
 * Welfare-card presenter calls reach the implementing screen through defaults that fan out, in a
 * fixed order, to empty hooks with the names each screen uses. A screen that overrides several
 * hooks of one call gets the same object once per hook, so it should handle the result in only one
 * of them. Hooks it leaves alone do nothing.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;

/**
 * View of CardPresenter (welfare cards: bind, list, card number, password).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface CardView2 extends BaseView {

    /**
     * A bind result reaches onBindCardSuccess first and then onBindCardType with the same object.
     */
    default void showBindCardResult(BindCardType bindCardType) {
        onBindCardSuccess(bindCardType);
        onBindCardType(bindCardType);
    }

    default void onBindCardSuccess(BindCardType bindCardType) {
    }

    default void onBindCardType(BindCardType bindCardType) {
    }

    default void showCardList(CardList cardList) {
        onCardListLoaded(cardList);
        onCardList(cardList);
    }

    default void onCardListLoaded(CardList cardList) {
    }

    default void onCardList(CardList cardList) {
    }

    default void onModifyPwdSuccess() {
    }

    /**
     * The card type passes through three hooks in turn: showQueryCardType, then
     * onQueryCardTypeSuccess, then onQueryCardType.
     */
    default void showCardType(QueryCardType queryCardType) {
        showQueryCardType(queryCardType);
        onQueryCardTypeSuccess(queryCardType);
        onQueryCardType(queryCardType);
    }

    default void showQueryCardType(QueryCardType queryCardType) {
    }

    default void onQueryCardTypeSuccess(QueryCardType queryCardType) {
    }

    default void onQueryCardType(QueryCardType queryCardType) {
    }

    default void showCardNo(CardNo cardNo) {
        onCardNoReceived(cardNo);
        onCardNo(cardNo);
    }

    default void onCardNoReceived(CardNo cardNo) {
    }

    default void onCardNo(CardNo cardNo) {
    }

    /**
     * The status value is passed on unchanged to both hooks, first onCardStatusChanged and then
     * onCardResult.
     */
    default void onZeroCardStatusSuccess(int status) {
        onCardStatusChanged(status);
        onCardResult(status);
    }

    default void onCardStatusChanged(int status) {
    }

    default void onCardResult(int status) {
    }

    /**
     * A failed user binding reaches only onBindCardFailed; unlike a successful one, it has a
     * single hook.
     */
    default void showBindCardUserError(String msg) {
        onBindCardFailed(msg);
    }

    default void onBindCardFailed(String msg) {
    }

    default void showBindCardUser(BindCardUser bindCardUser) {
        onBindCardUserSuccess(bindCardUser);
        onBindCardUser(bindCardUser);
    }

    default void onBindCardUserSuccess(BindCardUser bindCardUser) {
    }

    default void onBindCardUser(BindCardUser bindCardUser) {
    }

    /**
     * No default in this interface calls the hooks from onComplete to the end, including
     * onModifyPwdSuccess above; they run only when a presenter calls them directly.
     */
    default void onComplete() {
    }

    default void showCardCount(int count) {
    }

    default void showBuryData(String buryData) {
    }

    default void onCardUri(String uri) {
    }

    default void onShowLoading() {
    }

    default void onHideLoading() {
    }

    default void onDataEmpty() {
    }
}
