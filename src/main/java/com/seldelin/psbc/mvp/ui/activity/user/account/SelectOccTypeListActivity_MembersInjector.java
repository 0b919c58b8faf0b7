/*
 * Sets SelectOccTypeListActivity.infoPresenter from a Provider. injectMembers takes one presenter
 * from the provider per call and passes it to the static injectInfoPresenter, which writes the
 * package-visible field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectOccTypeListActivity_MembersInjector implements MembersInjector<SelectOccTypeListActivity> {
	private final Provider<CommonInfoPresenter> infoPresenterProvider;

	public SelectOccTypeListActivity_MembersInjector(Provider<CommonInfoPresenter> infoPresenterProvider) {
		this.infoPresenterProvider = infoPresenterProvider;
	}

	@Override
	public void injectMembers(SelectOccTypeListActivity instance) {
		injectInfoPresenter(instance, infoPresenterProvider.get());
	}

	/**
	 * The annotation records the exact field that this method writes.
	 */
	@InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.SelectOccTypeListActivity.infoPresenter")
	public static void injectInfoPresenter(SelectOccTypeListActivity instance, CommonInfoPresenter presenter) {
		instance.infoPresenter = presenter;
	}
}
