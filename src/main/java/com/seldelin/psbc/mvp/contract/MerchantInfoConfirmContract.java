/*
 * Both View and Presenter are empty and add nothing to their base interfaces.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface MerchantInfoConfirmContract {
    interface View extends BaseView {
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
