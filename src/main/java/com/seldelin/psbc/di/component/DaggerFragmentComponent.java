package com.seldelin.psbc.di.component;

import android.app.Activity;
import android.content.Context;

import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityContextFactory;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityFactory;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;
import com.seldelin.psbc.mvp.interactor.BillListInteractor;
import com.seldelin.psbc.mvp.interactor.HomeInteractor;
import com.seldelin.psbc.mvp.interactor.MessageInteractor;
import com.seldelin.psbc.mvp.interactor.NewsInfoInteractor;
import com.seldelin.psbc.mvp.interactor.PayInteractor;
import com.seldelin.psbc.mvp.interactor.PayPasswordInteractor;
import com.seldelin.psbc.mvp.interactor.RecordInteractor;
import com.seldelin.psbc.mvp.interactor.UserInfoInteractor;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.BillListPresenter;
import com.seldelin.psbc.mvp.presenter.HomeNewsItemPresenter;
import com.seldelin.psbc.mvp.presenter.HomeNewsPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.presenter.TravelUrlPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.pay.CommitPasswordFragment;
import com.seldelin.psbc.mvp.ui.activity.pay.CommitPasswordFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragment_MembersInjector;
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

/**
 * Wires presenters into fragment fields. Every presenter and interactor is built fresh on each
 * request and nothing is cached here, so two fragments never share a presenter, and injecting the
 * same fragment twice replaces its presenters.
 */
@DaggerGenerated
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Context> activityContextProvider;

  private Provider<Activity> activityProvider;

  /**
   * The only source of ApiService for every interactor below. It is never null, because
   * Builder.build() refuses to run without it.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Each injectXMembers method sets the fragment's fields and returns the same instance. The
   * inject* overrides ignore that return value.
   */
  private NewsFragment injectNewsFragmentMembers(NewsFragment instance) {
    NewsFragment_MembersInjector.injectPresenter(instance, provideHomeNewsPresenter());
    return instance;
  }

  private NewsItemFragment injectNewsItemFragmentMembers(NewsItemFragment instance) {
    NewsItemFragment_MembersInjector.injectPresenter(instance, provideHomeNewsItemPresenter());
    return instance;
  }

  private RecordChargeFragment injectRecordChargeFragmentMembers(RecordChargeFragment instance) {
    // RecordFragment, RecordChargeFragment and RecordConsumeFragment each get their own
    // RecordPresenter with its own RecordInteractor, so their state is not shared.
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
    // TravelUrlPresenter is built on AdvInteractor, not on an interactor of its own.
    TravelFragment_MembersInjector.injectPresenter(instance, provideTravelUrlPresenter());
    return instance;
  }

  /**
   * checkNotNullFromComponent throws NullPointerException if getApiService() returns null.
   * ApiService is looked up again on every call, and the same holds for each interactor below.
   */
  private MessageInteractor provideMessageInteractor() {
    return new MessageInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private MessageTypePresenter provideMessageTypePresenter() {
    return new MessageTypePresenter(provideMessageInteractor());
  }

  private NewsInfoInteractor provideNewsInfoInteractor() {
    return new NewsInfoInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private PayInteractor providePayInteractor() {
    return new PayInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private PayPasswordInteractor providePayPasswordInteractor() {
    return new PayPasswordInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private PayPasswordPresenter providePayPasswordPresenter() {
    return new PayPasswordPresenter(providePayPasswordInteractor());
  }

  private PayPresenter providePayPresenter() {
    return new PayPresenter(providePayInteractor());
  }

  private RecordInteractor provideRecordInteractor() {
    return new RecordInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private RecordPresenter provideRecordPresenter() {
    return new RecordPresenter(provideRecordInteractor());
  }

  private TravelUrlPresenter provideTravelUrlPresenter() {
    return new TravelUrlPresenter(provideAdvInteractor());
  }

  private UserInfoInteractor provideUserInfoInteractor() {
    return new UserInfoInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private UserInfoPresenter provideUserInfoPresenter() {
    return new UserInfoPresenter(provideUserInfoInteractor());
  }

  private AdvInteractor provideAdvInteractor() {
    return new AdvInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private AdvPresenter provideAdvPresenter() {
    return new AdvPresenter(provideAdvInteractor());
  }

  private BillListInteractor provideBillListInteractor() {
    return new BillListInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  private BillListPresenter provideBillListPresenter() {
    return new BillListPresenter(provideBillListInteractor());
  }

  public static Builder builder() {
    return new Builder();
  }

  private HomeInteractor provideHomeInteractor() {
    return new HomeInteractor(
        Preconditions.checkNotNullFromComponent(applicationComponent.getApiService()));
  }

  /**
   * This and provideHomeNewsPresenter both take a NewsInfoInteractor, but each call makes a
   * separate one.
   */
  private HomeNewsItemPresenter provideHomeNewsItemPresenter() {
    return new HomeNewsItemPresenter(provideNewsInfoInteractor());
  }

  private HomeNewsPresenter provideHomeNewsPresenter() {
    return new HomeNewsPresenter(provideNewsInfoInteractor());
  }

  private HomePresenter provideHomePresenter() {
    return new HomePresenter(provideHomeInteractor());
  }

  private void initialize(final FragmentModule fragmentModuleParam, final ApplicationComponent applicationComponentParam) {
    // DoubleCheck memoizes the factory, so the module's provide method runs at most once per
    // component instance, even across threads.
    this.activityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(fragmentModuleParam));
    this.activityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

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
  public void injectCommitPasswordFragment(CommitPasswordFragment commitPasswordFragment) {
    injectCommitPasswordFragmentMembers(commitPasswordFragment);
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

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    injectHomeFragmentMembers(homeFragment);
  }

  private BillFragment injectBillFragmentMembers(BillFragment instance) {
    BillFragment_MembersInjector.injectPresenter(instance, provideBillListPresenter());
    return instance;
  }

  private CommitPasswordFragment injectCommitPasswordFragmentMembers(CommitPasswordFragment instance) {
    CommitPasswordFragment_MembersInjector.injectPresenter(instance, providePayPresenter());
    return instance;
  }

  /**
   * HomeFragment receives five independent presenters, each with its own interactor. Its
   * UserInfoPresenter and MessageTypePresenter are distinct from the ones given to MyFragment and
   * NewHomeFragment.
   */
  private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPayPasswordPresenter(instance, providePayPasswordPresenter());
    HomeFragment_MembersInjector.injectHomePresenter(instance, provideHomePresenter());
    HomeFragment_MembersInjector.injectAdvPresenter(instance, provideAdvPresenter());
    HomeFragment_MembersInjector.injectMessageTypePresenter(instance, provideMessageTypePresenter());
    HomeFragment_MembersInjector.injectUserInfoPresenter(instance, provideUserInfoPresenter());
    return instance;
  }

  private MyFragment injectMyFragmentMembers(MyFragment instance) {
    MyFragment_MembersInjector.injectUserInfoPresenter(instance, provideUserInfoPresenter());
    return instance;
  }

  private NewHomeFragment injectNewHomeFragmentMembers(NewHomeFragment instance) {
    NewHomeFragment_MembersInjector.injectHomePresenter(instance, provideHomePresenter());
    NewHomeFragment_MembersInjector.injectMessageTypePresenter(instance, provideMessageTypePresenter());
    return instance;
  }

  /**
   * Only reachable through Builder.build(), which has already checked both arguments for null.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(fragmentModuleParam, applicationComponentParam);
  }

  /**
   * Both setters must be called before build(). Calling a setter again simply overwrites the
   * earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFragmentComponent(fragmentModule, applicationComponent);
    }

    public Builder setFragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here with NullPointerException, not later at build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
