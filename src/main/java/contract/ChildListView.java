package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import java.util.List;

/**
 * View of ImitatePresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface ChildListView extends BaseView {

    default void showList(List<Integer> list) {
        onListLoaded(list);
    }

    default void onListLoaded(List<Integer> list) {
    }
}
