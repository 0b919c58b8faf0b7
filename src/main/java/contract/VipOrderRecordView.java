package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.VipOrderList;

/**
 * View of VipOrderListPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface VipOrderRecordView extends BaseView {

    default void showVipOrderList(VipOrderList vipOrderList) {
        showVipOrders(vipOrderList);
    }

    default void showVipOrders(VipOrderList vipOrderList) {
    }
}
