/*
 * Sets the searchListPresenter field of a given SearchActivity to the supplied SearchListPresenter
 * through a static helper that Dagger's injection code can call for that one field.
 */
package com.seldelin.psbc.mvp.ui.search;

import com.seldelin.psbc.mvp.presenter.SearchListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchActivity_MembersInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.search.SearchActivity.searchListPresenter")
    public static void injectPresenter(SearchActivity instance, SearchListPresenter presenter) {
        instance.searchListPresenter = presenter;
    }
}
