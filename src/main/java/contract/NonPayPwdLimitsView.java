package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import java.util.List;

/**
 * View of NonPayPwdLimitsPresenter (password-free limits).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface NonPayPwdLimitsView extends BaseView {

    default void showLimitAmounts(List<Integer> amounts) {
        showLimitAmountList(amounts);
    }

    default void showLimitAmountList(List<Integer> amounts) {
    }
}
