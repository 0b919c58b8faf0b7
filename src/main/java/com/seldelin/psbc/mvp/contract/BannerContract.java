package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Adv;

import java.util.List;

public interface BannerContract {
    interface View extends IView {

        void showBanners(List<Adv> banners);
    }

    interface Presenter extends IPresenter<View> {
    }
}
