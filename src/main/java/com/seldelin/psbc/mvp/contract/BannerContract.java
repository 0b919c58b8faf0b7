/*
 * loadBanners takes no arguments, and the view receives the whole banner list in one showBanners
 * call.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Adv;

import java.util.List;

public interface BannerContract {
    interface View extends BaseView {

        void showBanners(List<Adv> banners);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadBanners();
    }
}
