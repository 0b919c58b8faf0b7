/*
 * Dagger member-injection helper that assigns a LoginPresenter to a LoginActivity's loginPresenter
 * field.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivityInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.LoginActivity.loginPresenter")
    public static void injectLoginPresenter(LoginActivity instance, LoginPresenter loginPresenter) {
        // This works only while loginPresenter is non-private and the activity stays in this
        // package.
        instance.loginPresenter = loginPresenter;
    }
}
