package filter;

import com.samluys.filtertab.FilterResultBean;
import com.samluys.filtertab.listener.OnSelectResultListener;

import java.util.List;

/**
 * The filter tab listener of the merchant screens. FilterTabView calls onSelectResult and
 * onSelectResultList; the defaults pass them on to the names the screens use.
 */
public interface StoreListView extends OnSelectResultListener {

    @Override
    default void onSelectResult(FilterResultBean result) {
        onFilterResult(result);
        onFilterSelected(result);
    }

    @Override
    default void onSelectResultList(List<FilterResultBean> results) {
        resetItems(results);
        onFilterSelectedList(results);
        onFilterTabsReady(results);
        showFilterList(results);
    }

    default void onFilterResult(FilterResultBean result) {
    }

    default void onFilterSelected(FilterResultBean result) {
    }

    default void resetItems(List<FilterResultBean> results) {
    }

    default void onFilterSelectedList(List<FilterResultBean> results) {
    }

    default void onFilterTabsReady(List<FilterResultBean> results) {
    }

    default void showFilterList(List<FilterResultBean> results) {
    }
}
