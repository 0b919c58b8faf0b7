package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BankList;

/**
 * View of BankListPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface BankListView extends BaseView {

    default void showBankList(BankList bankList) {
        onBankListLoaded(bankList);
    }

    default void onBankListLoaded(BankList bankList) {
    }

    default void onRetry() {
    }
}
