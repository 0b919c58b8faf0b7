/*
 * Fills the presenter2 field of a ClassificationFragment with a ClassifyPresenter taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.ClassifyPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClassificationFragment_MembersInjector implements MembersInjector<ClassificationFragment> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<ClassifyPresenter> classifyPresenterProvider;

  public ClassificationFragment_MembersInjector(Provider<ClassifyPresenter> classifyPresenterProvider) {
    this.classifyPresenterProvider = classifyPresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether several fragments share one
   * presenter depends on how that binding is scoped.
   */
  @Override
  public void injectMembers(ClassificationFragment instance) {
    injectClassifyPresenter(instance, classifyPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter2 must stay non-private and visible from this package;
   * the annotation names the field being set.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment.presenter2")
  public static void injectClassifyPresenter(ClassificationFragment instance,
      ClassifyPresenter classifyPresenter) {
    instance.presenter2 = classifyPresenter;
  }
}
