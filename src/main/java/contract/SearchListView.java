/*
 * Hands the search screen's data, hot words, suggestions, tabs and result list, to empty hooks,
 * each dispatcher calling its hooks in the order written with the same argument, so a screen
 * overrides only what it draws. Nothing is stored between calls, and onEmpty has no dispatcher
 * here.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import java.util.List;

/**
 * View of SearchListPresenter (hot words, suggestions, search tabs and results).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface SearchListView extends BaseView {

    default void showHotWords(List<HotWord> hotWords) {
        onHotWords(hotWords);
        onHotWordsLoaded(hotWords);
    }

    default void onHotWords(List<HotWord> hotWords) {
    }

    default void onHotWordsLoaded(List<HotWord> hotWords) {
    }

    /**
     * Four hooks see the same result; showSearchResult and showRecommendProducts both get the
     * whole SearchList, so any split between results and recommendations is left to the overriding
     * screen.
     */
    default void showSearchList(SearchList searchList) {
        onSearchList(searchList);
        onSearchListLoaded(searchList);
        showSearchResult(searchList);
        showRecommendProducts(searchList);
    }

    default void onSearchList(SearchList searchList) {
    }

    default void onSearchListLoaded(SearchList searchList) {
    }

    default void showSearchResult(SearchList searchList) {
    }

    default void showRecommendProducts(SearchList searchList) {
    }

    default void showSuggestions(List<Suggestion> suggestions) {
        onSuggestions(suggestions);
        onSuggestionsLoaded(suggestions);
    }

    default void onSuggestions(List<Suggestion> suggestions) {
    }

    default void onSuggestionsLoaded(List<Suggestion> suggestions) {
    }

    /**
     * Tabs go to three hooks in this order.
     */
    default void showSearchTabs(List<SearchItem> tabs) {
        onSearchTabs(tabs);
        onSearchTabsLoaded(tabs);
        showTabs(tabs);
    }

    default void onSearchTabs(List<SearchItem> tabs) {
    }

    default void onSearchTabsLoaded(List<SearchItem> tabs) {
    }

    default void showTabs(List<SearchItem> tabs) {
    }

    default void onEmpty() {
    }
}
