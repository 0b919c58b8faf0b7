package com.seldelin.psbc.mvp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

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
 * Travel tab of the old main screen. It asks for the travel info when its view is made and shows
 * the page that the Str names; the old host's back key goes back in it.
 */
public class TravelFragment extends BaseFragment implements TravelContract.View {
    @Inject
    TravelUrlPresenter presenter;
    public WebView webView;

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
        webView = view.findViewById(R.id.web_view);
        presenter.loadTravelUrl();
    }

    @Override
    public void showTravelInfo(Str travelStr) {
        if (!TextUtils.isEmpty(travelStr.url)) webView.loadUrl(travelStr.url);
    }
}
