package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.PaySequence;

/**
 * View of PaySequencePresenter (payment order of funds).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface PaySequenceView extends BaseView {

    void showPaySequence(PaySequence paySequence);

    default void onPaySequenceSaved() {
        onSaveSuccess();
    }

    default void onSaveSuccess() {
    }
}
