package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface DecorationVipView2 extends BaseView {
}
