/*
 * Sets MainActivity's five @Inject presenter fields from providers. The constructor and create
 * only store the providers. injectMembers asks each provider for one instance per call and passes
 * it to a static per-field setter. Each setter writes the field directly, so those fields need
 * package visibility.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.BannerPresenter;
import com.seldelin.psbc.mvp.presenter.HomeAdPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // One provider per injected field, kept for the injector's lifetime.
  private final Provider<HomePresenter> homePresenterProvider;

  private final Provider<PayPasswordPresenter> presenterProvider;

  private final Provider<MessagePresenter> messagePresenterProvider;

  private final Provider<BannerPresenter> bannerPresenterProvider;

  private final Provider<HomeAdPresenter> homeAdPresenterProvider;

  public MainActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider,
      Provider<PayPasswordPresenter> presenterProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<BannerPresenter> bannerPresenterProvider,
      Provider<HomeAdPresenter> homeAdPresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
    this.presenterProvider = presenterProvider;
    this.messagePresenterProvider = messagePresenterProvider;
    this.bannerPresenterProvider = bannerPresenterProvider;
    this.homeAdPresenterProvider = homeAdPresenterProvider;
  }

  // Factory equivalent to the constructor; the arguments must follow the order homePresenter,
  // presenter, messagePresenter, bannerPresenter, homeAdPresenter.
  public static MembersInjector<MainActivity> create(Provider<HomePresenter> homePresenterProvider,
      Provider<PayPasswordPresenter> presenterProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<BannerPresenter> bannerPresenterProvider,
      Provider<HomeAdPresenter> homeAdPresenterProvider) {
    return new MainActivity_MembersInjector(homePresenterProvider, presenterProvider, messagePresenterProvider, bannerPresenterProvider, homeAdPresenterProvider);
  }

  // Fills the fields in declaration order, calling get on every provider each time, so whether
  // instances are shared depends on each provider's scoping.
  @Override
  public void injectMembers(MainActivity instance) {
    injectHomePresenter(instance, homePresenterProvider.get());
    injectPayPasswordPresenter(instance, presenterProvider.get());
    injectMessagePresenter(instance, messagePresenterProvider.get());
    injectBannerPresenter(instance, bannerPresenterProvider.get());
    injectHomeAdPresenter(instance, homeAdPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MainActivity.homePresenter")
  public static void injectHomePresenter(MainActivity instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  // Maps the PayPasswordPresenter to the field named presenter, the one used by onScanClick and
  // initData.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MainActivity.presenter")
  public static void injectPayPasswordPresenter(MainActivity instance,
      PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MainActivity.messagePresenter")
  public static void injectMessagePresenter(MainActivity instance,
      MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MainActivity.bannerPresenter")
  public static void injectBannerPresenter(MainActivity instance,
      BannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MainActivity.homeAdPresenter")
  public static void injectHomeAdPresenter(MainActivity instance,
      HomeAdPresenter homeAdPresenter) {
    instance.homeAdPresenter = homeAdPresenter;
  }
}
