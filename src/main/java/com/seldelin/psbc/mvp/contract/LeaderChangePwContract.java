/*
 * changePassword takes a loose key-value map, so the caller decides the field names, not this
 * interface.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

import java.util.Map;

public interface LeaderChangePwContract {
    interface View extends BaseView {
        void onPasswordChanged();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void changePassword(Map<String, Object> map);

    }
}
