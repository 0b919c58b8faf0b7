package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;

/**
 * View of LauncherPresenter (launcher pop-up pages).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface LauncherView extends BaseView {

    default void showLauncherList(LauncherList launcherList) {
        onLauncherList(launcherList);
        onLauncherLoaded(launcherList);
    }

    default void onLauncherList(LauncherList launcherList) {
    }

    default void onLauncherLoaded(LauncherList launcherList) {
    }

    default void showLauncherState(LauncherState launcherState) {
        onLauncherState(launcherState);
        onLauncherStateChanged(launcherState);
    }

    default void onLauncherState(LauncherState launcherState) {
    }

    default void onLauncherStateChanged(LauncherState launcherState) {
    }

    default void onLauncherFlagAdded() {
    }

    default void showLoading(String msg) {
        onLoadStart();
        showMessage(msg);
    }

    default void onLoadStart() {
    }

    default void showMessage(String msg) {
    }

    default void hideLoading() {
        onLoadEnd();
    }

    default void onLoadEnd() {
    }

    default void showError(String msg) {
        onLoadError(msg);
    }

    default void onLoadError(String msg) {
    }
}
