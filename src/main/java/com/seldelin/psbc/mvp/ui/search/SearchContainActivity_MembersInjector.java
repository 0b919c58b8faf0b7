/*
 * Sets the goodGroupPresenter field of a given SearchContainActivity to the supplied
 * GoodGroupPresenter through a static helper that Dagger's injection code can call. That field is
 * what SearchContainActivity.createPresenter returns.
 */
package com.seldelin.psbc.mvp.ui.search;

import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchContainActivity_MembersInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.search.SearchContainActivity.goodGroupPresenter")
    public static void injectGoodGroupPresenter(SearchContainActivity instance,
            GoodGroupPresenter goodGroupPresenter) {
        instance.goodGroupPresenter = goodGroupPresenter;
    }
}
