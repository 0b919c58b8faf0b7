package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.Version;

/**
 * View of VersionPresenter (app version and privacy protocol).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface UpdateView extends BaseView {

    default void showVersion(Version version) {
        onVersionLoaded(version);
    }

    default void onVersionLoaded(Version version) {
    }

    default void onVersionError() {
        onLoadFailed();
    }

    default void onLoadFailed() {
    }

    default void showUpdateProtocol(UpdateProtocol protocol) {
        onProtocolLoaded(protocol);
    }

    default void onProtocolLoaded(UpdateProtocol protocol) {
    }

    default void onUpdateProtocolError() {
        onPrivacyCheck();
    }

    default void onPrivacyCheck() {
    }
    /** The older splash: the version of its check (cmd 130). */
    default void showVersionInfo(Version version) {
    }
    /** The older splash: its check failed or gave no version. */
    default void onNoNewVersion() {
    }
}
