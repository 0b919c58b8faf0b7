package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;

/**
 * View of VipSectionPresenter (VIP purchase order).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface DecorationVipView2 extends BaseView {

    default void showPayOrder(HeXinPayOrder payOrder) {
        startPay(payOrder);
    }

    default void startPay(HeXinPayOrder payOrder) {
    }
}
