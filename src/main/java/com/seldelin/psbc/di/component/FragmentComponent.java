/*
 * Declares the Dagger component that injects the fragments' presenters, one members-injection
 * method per fragment type. It depends on ApplicationComponent and includes FragmentModule, so a
 * generated builder needs both before it can create the component. Each fragment passes itself to
 * its matching method to have its presenter fields filled.
 */
package com.seldelin.psbc.di.component;

import app.di2.ApplicationComponent;

import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.di.scope.PerFragment;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsItemFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordChargeFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordConsumeFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment;
import com.seldelin.psbc.mvp.ui.fragment.TravelFragment;

import dagger.Component;

/**
 * The PerFragment scope lets scoped bindings from FragmentModule be kept once per component
 * instance; the generated class does this with DoubleCheck providers.
 */
@PerFragment
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
            FragmentModule.class
    }
)
public interface FragmentComponent {

    void injectNewsFragment( NewsFragment newsFragment );

    void injectNewsItemFragment( NewsItemFragment newsItemFragment );

    void injectBillFragment( BillFragment billFragment );

    // RecordFragment, RecordConsumeFragment and RecordChargeFragment are all injected with a
    // RecordPresenter by the generated code.
    void injectRecordFragment( RecordFragment recordFragment );

    void injectNewHomeFragment( NewHomeFragment newHomeFragment );

    void injectMyFragment( MyFragment myFragment );

    void injectRecordConsumeFragment( RecordConsumeFragment recordConsumeFragment );

    void injectTravelFragment(TravelFragment travelFragment);

    void injectRecordChargeFragment(RecordChargeFragment recordChargeFragment);


}
