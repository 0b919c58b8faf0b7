/*
 * Dagger members injector that fills the presenter field of TestRecyclerViewActivity. The
 * constructor keeps a Provider, and each injectMembers call asks it for an ImitatePresenter and
 * passes that to the static injectPresenter, which writes the field directly.
 */
package com.seldelin.psbc.mvp.ui.universal;

import com.seldelin.psbc.mvp.presenter.ImitatePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TestRecyclerViewActivity_MembersInjector implements MembersInjector<TestRecyclerViewActivity> {
  private final Provider<ImitatePresenter> presenterProvider;

  public TestRecyclerViewActivity_MembersInjector(Provider<ImitatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TestRecyclerViewActivity instance) {
    // A new get() runs on every injection, so whether activities share one presenter depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.universal.TestRecyclerViewActivity.presenter")
  public static void injectPresenter(TestRecyclerViewActivity instance, ImitatePresenter presenter) {
    // This direct assignment needs the presenter field to be non-private and visible from this
    // package.
    instance.presenter = presenter;
  }
}
