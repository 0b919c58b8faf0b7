package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;

/**
 * View of DecorationPresenter (page decoration).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface DecorationView extends BaseView {

    default void showDecoration(DecorateResult result) {
        onDecorationLoaded(result);
        showDecorateResult(result);
        onDecorateResult(result);
    }

    default void onDecorationLoaded(DecorateResult result) {
    }

    default void showDecorateResult(DecorateResult result) {
    }

    default void onDecorateResult(DecorateResult result) {
    }
}
