/*
 * Gives Dagger a static hook that assigns a UserInfoPresenter to the userInfoPresenter field of a
 * CreateCodeAcitivity instance.
 */
package com.seldelin.psbc.mvp.ui.scan;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CreateCodeActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity.userInfoPresenter")
  public static void injectUserInfoPresenter(CreateCodeAcitivity instance,
      UserInfoPresenter userInfoPresenter) {
    // Plain field assignment, so the field must stay non-private for this injector to compile.
    instance.userInfoPresenter = userInfoPresenter;
  }
}
