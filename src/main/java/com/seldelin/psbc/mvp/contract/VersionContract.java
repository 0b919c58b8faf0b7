package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Version;

/**
 * @ClassName VersionContract
 * @Description 版本更新
 **/
public interface VersionContract {
    interface View extends IView{
        /**
         * showVersionInfo carries the Version. onNoNewVersion has no data.
         */
        void showVersionInfo(Version version);
        void onNoNewVersion();
    }

    interface Presenter extends IPresenter<View> {
    }
}
