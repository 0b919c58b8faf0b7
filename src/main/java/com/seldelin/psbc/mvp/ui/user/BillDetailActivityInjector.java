/*
 * Dagger member-injection helper that hands a ready RecordPresenter to a BillDetailActivity by
 * writing it straight into the activity's field.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.RecordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BillDetailActivityInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.BillDetailActivity.recordPresenter")
    public static void injectRecordPresenter(BillDetailActivity instance, RecordPresenter recordPresenter) {
        // This is a direct field write, so recordPresenter must stay non-private and in the same
        // package.
        instance.recordPresenter = recordPresenter;
    }
}
