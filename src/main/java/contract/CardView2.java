package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface CardView2 extends BaseView {
}
