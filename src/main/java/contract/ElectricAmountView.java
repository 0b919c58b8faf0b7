package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * View of ElectricAmountPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface ElectricAmountView extends BaseView {

    default void onElectricTransferSuccess() {
        onTransferSuccess();
    }

    default void onTransferSuccess() {
    }
}
