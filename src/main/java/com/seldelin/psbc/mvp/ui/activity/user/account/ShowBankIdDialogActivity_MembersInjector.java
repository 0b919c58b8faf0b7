/*
 * Meets the MembersInjector contract for ShowBankIdDialogActivity but sets no field.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ShowBankIdDialogActivity_MembersInjector implements MembersInjector<ShowBankIdDialogActivity> {
	@Override
	public void injectMembers(ShowBankIdDialogActivity instance) {
	}
}
