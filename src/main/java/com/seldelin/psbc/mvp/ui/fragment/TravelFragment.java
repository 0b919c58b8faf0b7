package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Str;
import com.seldelin.psbc.mvp.contract.TravelContract;
import com.seldelin.psbc.mvp.presenter.TravelUrlPresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;

import javax.inject.Inject;

/**
 * Travel tab of the old main screen. It asks for the travel info when its view is made; the Str
 * that comes back carries nothing to show.
 */
public class TravelFragment extends BaseFragment implements TravelContract.View {
    @Inject
    TravelUrlPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectTravelFragment(this);
    }

    @Override
    public void initView(View view) {
        presenter.loadTravelUrl();
    }

    @Override
    public void showTravelInfo(Str travelStr) {
    }
}
