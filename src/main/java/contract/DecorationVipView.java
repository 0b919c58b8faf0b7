package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;

/**
 * View of DecorationVipPresenter (VIP page decoration).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface DecorationVipView extends BaseView {

    default void showDecorationVip(DecorateVipResult result) {
        onDecorateVipResult(result);
        showDecorationModel(result);
        renderDecorateVipResult(result);
        onDecorationLoaded(result);
    }

    default void onDecorateVipResult(DecorateVipResult result) {
    }

    default void showDecorationModel(DecorateVipResult result) {
    }

    default void renderDecorateVipResult(DecorateVipResult result) {
    }

    default void onDecorationLoaded(DecorateVipResult result) {
    }
}
