/*
 * A view that either shows the Version found or is told there is no newer version, with a
 * presenter typed to it.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Version;

/**
 * @ClassName VersionContract
 * @Description 版本更新
 **/
public interface VersionContract {
    interface View extends BaseView{
        void showVersionInfo(Version version);
        void onNoNewVersion();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
