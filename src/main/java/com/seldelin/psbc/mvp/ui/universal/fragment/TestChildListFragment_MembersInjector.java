/*
 * Sets TestChildListFragment's imitatePresenter field from a Provider. Each injectMembers call
 * asks the provider for a value and writes it directly into the package-private field.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment;

import com.seldelin.psbc.mvp.presenter.ImitatePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TestChildListFragment_MembersInjector implements MembersInjector<TestChildListFragment> {
  @Override
  public void injectMembers(TestChildListFragment instance) {
    // Calls get on every injection. Whether the same presenter comes back each time depends on how
    // the provider is scoped.
    injectImitatePresenter(instance, presenterProvider.get());
  }

  private final Provider<ImitatePresenter> presenterProvider;

  public TestChildListFragment_MembersInjector(Provider<ImitatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.universal.fragment.TestChildListFragment.imitatePresenter")
  public static void injectImitatePresenter(TestChildListFragment instance,
      ImitatePresenter imitatePresenter) {
    // The field is written directly, which works only because this class is in the same package as
    // the fragment.
    instance.imitatePresenter = imitatePresenter;
  }
}
