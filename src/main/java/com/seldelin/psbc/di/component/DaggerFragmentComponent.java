/*
 * Builds a fresh presenter for each fragment that asks to be injected and sets it on that
 * fragment. Builder collects a FragmentModule and an ApplicationComponent, and build() passes them
 * to the private constructor, which stores the component and calls initialize to wrap the module's
 * factories. Each public inject method hands the fragment to a private helper, which calls a
 * provide method that constructs a new presenter on every call, so nothing is cached between
 * fragments. A presenter is backed either by an api.* object built on
 * applicationComponent.apiService() or by an interactor built on
 * RetrofitManager.getInstance().getApiService().
 */
package com.seldelin.psbc.di.component;

import android.app.Activity;
import android.content.Context;

import api.AccountInfoApi;
import api.BillApi;
import api.HomeDataRepository;
import api.MessageApi;
import api.PayApi;
import app.di2.ApplicationComponent;

import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityContextFactory;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityFactory;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;
import com.seldelin.psbc.mvp.interactor.BillListInteractor;
import com.seldelin.psbc.mvp.interactor.NewsInfoInteractor;
import com.seldelin.psbc.mvp.presenter.BillListPresenter;
import com.seldelin.psbc.mvp.presenter.HomeNewsItemPresenter;
import com.seldelin.psbc.mvp.presenter.HomeNewsPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.presenter.TravelUrlPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.NewsFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.NewsItemFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsItemFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.RecordChargeFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordChargeFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.RecordConsumeFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordConsumeFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.TravelFragment;
import com.seldelin.psbc.mvp.ui.fragment.TravelFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set in initialize from the module's activity-context factory and wrapped by DoubleCheck, so
   * the first get() calls the module and every later get() returns that same Context.
   */
  private Provider<Context> activityContextProvider;

  /**
   * Same as activityContextProvider, but for the Activity factory of the module.
   */
  private Provider<Activity> activityProvider;

  /**
   * Source of the live ApiService for the api.* classes of the live presenters below; the old
   * interactors take RetrofitManager's service. It is never null, because Builder.build() refuses
   * to run without it.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Each call builds a new HomeNewsPresenter over its own new NewsInfoInteractor, so two
   * NewsFragments never share a presenter.
   */
  private NewsFragment injectNewsFragmentMembers(NewsFragment instance) {
    NewsFragment_MembersInjector.injectPresenter(instance, provideHomeNewsPresenter());
    return instance;
  }

  private NewsItemFragment injectNewsItemFragmentMembers(NewsItemFragment instance) {
    NewsItemFragment_MembersInjector.injectPresenter(instance, provideHomeNewsItemPresenter());
    return instance;
  }

  /**
   * RecordChargeFragment, RecordConsumeFragment and RecordFragment all get a RecordPresenter, but
   * each gets a separate instance because provideRecordPresenter constructs one per call.
   */
  private RecordChargeFragment injectRecordChargeFragmentMembers(RecordChargeFragment instance) {
    RecordChargeFragment_MembersInjector.injectPresenter(instance, provideRecordPresenter());
    return instance;
  }

  private RecordConsumeFragment injectRecordConsumeFragmentMembers(RecordConsumeFragment instance) {
    RecordConsumeFragment_MembersInjector.injectPresenter(instance, provideRecordPresenter());
    return instance;
  }

  private RecordFragment injectRecordFragmentMembers(RecordFragment instance) {
    RecordFragment_MembersInjector.injectPresenter(instance, provideRecordPresenter());
    return instance;
  }

  private TravelFragment injectTravelFragmentMembers(TravelFragment instance) {
    TravelFragment_MembersInjector.injectPresenter(instance, provideTravelUrlPresenter());
    return instance;
  }

  /**
   * apiService() is called again for every presenter, and a new MessageApi wraps whatever it
   * returns.
   */
  private MessageTypePresenter provideMessageTypePresenter() {
    return new MessageTypePresenter(new MessageApi(applicationComponent.apiService()));
  }

  /**
   * Takes its service from RetrofitManager.getInstance() rather than from applicationComponent, so
   * it does not depend on what the component was built with.
   */
  private NewsInfoInteractor provideNewsInfoInteractor() {
    return new NewsInfoInteractor(
        RetrofitManager.getInstance().getApiService());
  }




  private PayPresenter providePayPresenter() {
    return new PayPresenter(new PayApi(applicationComponent.apiService()));
  }


  /**
   * Shared by all three record fragments' injectors; the BillApi is created anew each time.
   */
  private RecordPresenter provideRecordPresenter() {
    return new RecordPresenter(new BillApi(applicationComponent.apiService()));
  }

  /**
   * The travel presenter goes through AdvInteractor, so its service also comes from
   * RetrofitManager rather than from applicationComponent.
   */
  private TravelUrlPresenter provideTravelUrlPresenter() {
    return new TravelUrlPresenter(provideAdvInteractor());
  }


  private UserInfoPresenter provideUserInfoPresenter() {
    return new UserInfoPresenter(new AccountInfoApi(applicationComponent.apiService()));
  }

  private AdvInteractor provideAdvInteractor() {
    return new AdvInteractor(
        RetrofitManager.getInstance().getApiService());
  }


  private BillListInteractor provideBillListInteractor() {
    return new BillListInteractor(
        RetrofitManager.getInstance().getApiService());
  }

  /**
   * Chain for BillFragment: new BillListPresenter, over a new BillListInteractor, over the
   * RetrofitManager service.
   */
  private BillListPresenter provideBillListPresenter() {
    return new BillListPresenter(provideBillListInteractor());
  }

  /**
   * Both setFragmentModule and setApplicationComponent must be called before build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }


  private HomeNewsItemPresenter provideHomeNewsItemPresenter() {
    return new HomeNewsItemPresenter(provideNewsInfoInteractor());
  }

  private HomeNewsPresenter provideHomeNewsPresenter() {
    return new HomeNewsPresenter(provideNewsInfoInteractor());
  }

  /**
   * NewHomeFragment's home data goes through a new HomeDataRepository over the component's
   * apiService().
   */
  private HomePresenter provideHomePresenter() {
    return new HomePresenter(new HomeDataRepository(applicationComponent.apiService()));
  }

  /**
   * DoubleCheck.provider memoizes each factory so the two providers act as scoped bindings for
   * this component instance; fragmentModuleParam is already non-null because Builder checked it.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final ApplicationComponent applicationComponentParam) {
    this.activityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(fragmentModuleParam));
    this.activityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  /**
   * Each public inject method only delegates to its private helper, whose return value is dropped.
   */
  @Override
  public void injectRecordChargeFragment(RecordChargeFragment recordChargeFragment) {
    injectRecordChargeFragmentMembers(recordChargeFragment);
  }

  @Override
  public void injectTravelFragment(TravelFragment travelFragment) {
    injectTravelFragmentMembers(travelFragment);
  }

  @Override
  public void injectRecordConsumeFragment(RecordConsumeFragment recordConsumeFragment) {
    injectRecordConsumeFragmentMembers(recordConsumeFragment);
  }

  @Override
  public void injectMyFragment(MyFragment myFragment) {
    injectMyFragmentMembers(myFragment);
  }

  @Override
  public void injectNewHomeFragment(NewHomeFragment newHomeFragment) {
    injectNewHomeFragmentMembers(newHomeFragment);
  }

  @Override
  public void injectRecordFragment(RecordFragment recordFragment) {
    injectRecordFragmentMembers(recordFragment);
  }

  @Override
  public void injectBillFragment(BillFragment billFragment) {
    injectBillFragmentMembers(billFragment);
  }

  @Override
  public void injectNewsItemFragment(NewsItemFragment newsItemFragment) {
    injectNewsItemFragmentMembers(newsItemFragment);
  }

  @Override
  public void injectNewsFragment(NewsFragment newsFragment) {
    injectNewsFragmentMembers(newsFragment);
  }


  /**
   * BillFragment gets the only presenter here built through BillListInteractor.
   */
  private BillFragment injectBillFragmentMembers(BillFragment instance) {
    BillFragment_MembersInjector.injectPresenter(instance, provideBillListPresenter());
    return instance;
  }


  /**
   * MyFragment's field is set through injectUserInfoPresenter, not injectPresenter like most
   * fragments here.
   */
  private MyFragment injectMyFragmentMembers(MyFragment instance) {
    MyFragment_MembersInjector.injectUserInfoPresenter(instance, provideUserInfoPresenter());
    return instance;
  }

  /**
   * NewHomeFragment receives two independent presenters, a HomePresenter and a
   * MessageTypePresenter, each newly built.
   */
  private NewHomeFragment injectNewHomeFragmentMembers(NewHomeFragment instance) {
    NewHomeFragment_MembersInjector.injectHomePresenter(instance, provideHomePresenter());
    NewHomeFragment_MembersInjector.injectMessageTypePresenter(instance, provideMessageTypePresenter());
    return instance;
  }

  /**
   * Reached only through Builder.build(); applicationComponent is assigned before initialize so
   * the field is final and set before any provide method can use it.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(fragmentModuleParam, applicationComponentParam);
  }

  /**
   * Holds the two dependencies until build(); both start null and must be set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException naming the missing class,
     * checking the module first, then the application component.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFragmentComponent(fragmentModule, applicationComponent);
    }

    /**
     * checkNotNull throws NullPointerException on null, so the field is either unset or non-null;
     * calling again replaces the earlier module.
     */
    public Builder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same null rule as setFragmentModule; this is the component later used as the source of
     * apiService().
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
