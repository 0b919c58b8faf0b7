package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;

/**
 * View of IdentifyAuthPresenter (real-name check).
 */
public interface IdentifyAuthView extends BaseView {

    void onIdentifySuccess(IdentifyEntity identifyEntity);

    default void onVerifySuccess() {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }
    /** The older real-name screen: its ID number and name were taken (cmd 150). */
    default void onAuthSubmitted() {
    }
}
