package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * Account screen marker view of LoginActivity; the presenter-facing calls are in the other views.
 */
public interface AccountView extends BaseView {
}
