/*
 * Assigns a UserInfoPresenter to an AccountActivity's userInfoPresenter field, for Dagger to call
 * during members injection.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AccountActivity_MembersInjector {

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.AccountActivity.userInfoPresenter")
  public static void injectPresenter(AccountActivity instance, UserInfoPresenter presenter) {
    // This writes the field directly, so the field must not be private.
    instance.userInfoPresenter = presenter;
  }
}
