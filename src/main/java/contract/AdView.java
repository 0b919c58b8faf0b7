package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface AdView extends BaseView {
}
