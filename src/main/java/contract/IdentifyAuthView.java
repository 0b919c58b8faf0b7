package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface IdentifyAuthView extends BaseView {
}
