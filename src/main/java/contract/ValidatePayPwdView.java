/*
 * Declares one callback that receives a pay-password status result as an untyped Object.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * View of ValidatePayPwdPresenter.
 */
public interface ValidatePayPwdView extends BaseView {

    void onPayPwdStatus(Object result);
}
