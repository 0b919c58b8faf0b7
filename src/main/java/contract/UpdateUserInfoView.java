package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * View of UpdateUserInfoPresenter (avatar upload).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface UpdateUserInfoView extends BaseView {

    default void showUpdateSuccess() {
        onUpdateSuccess();
        onHeadImageReady();
    }

    default void onUpdateSuccess() {
    }

    default void onHeadImageReady() {
    }

    default void showUpdateFailure() {
        onUpdateFailed();
        onLoadFailed();
    }

    default void onUpdateFailed() {
    }

    default void onLoadFailed() {
    }

    default void onLoadComplete() {
    }
}
