/*
 * Sets ModifyNickNameActivity's presenter field from a Dagger Provider, taking one value from the
 * provider each time injectMembers runs.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ModifyNickNameActivity_MembersInjector implements MembersInjector<ModifyNickNameActivity> {
  private final Provider<UpdateUserInfoPresenter> presenterProvider;

  public ModifyNickNameActivity_MembersInjector(Provider<UpdateUserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ModifyNickNameActivity instance) {
    // Whether get() returns a shared or a fresh presenter depends on the binding's scope, not on
    // this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.ModifyNickNameActivity.presenter")
  public static void injectPresenter(ModifyNickNameActivity instance,
      UpdateUserInfoPresenter presenter) {
    // Static so a component can assign the field directly; this needs the package-visible
    // presenter field.
    instance.presenter = presenter;
  }
}
