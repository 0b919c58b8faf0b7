/*
 * The presenter adds or updates a manager from field maps and loads one manager's detail by id.
 * The view has a separate callback for each of the three outcomes.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;

import java.util.Map;

public interface ManagerAddContract {
    interface View extends BaseView {
        void onManagerAdded();

        void onManagerUpdated();

        void showManagerDetail(ManagerDetailBean managerDetailBean);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void addManager(Map<String, Object> map);
        void loadManagerDetail(String id);
        void updateManager(Map<String, Object> map);
    }
}
