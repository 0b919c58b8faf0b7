/*
 * Dagger member-injection helper that stores a UserInfoPresenter on an ElectricAccountActivity by
 * assigning the activity's field directly, with no checks.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ElectricAccountActivityInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity.presenter")
    public static void injectPresenter(ElectricAccountActivity instance, UserInfoPresenter presenter) {
        // A null presenter is stored as given, and the field must stay visible to this package.
        instance.userInfoPresenter = presenter;
    }
}
