package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface CouponView extends BaseView {
}
