/*
 * Supplies MarketMainPresenter, which takes no dependencies, so one shared factory suffices while
 * each get() still returns a new presenter.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarketMainPresenter_Factory implements Factory<MarketMainPresenter> {
    @Override
    public MarketMainPresenter get() {
        return newInstance();
    }

    public static MarketMainPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MarketMainPresenter newInstance() {
        return new MarketMainPresenter();
    }

    /**
     * INSTANCE is built only when create() first touches this holder class, and JVM class
     * initialization makes that happen once.
     */
    private static final class InstanceHolder {
        private static final MarketMainPresenter_Factory INSTANCE = new MarketMainPresenter_Factory();
    }
}
