/*
 * Builds MessagePresenter instances for Dagger from a Provider of MessageApi. The provider is
 * asked anew on every get(), so each presenter gets whatever instance the provider returns.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.MessageApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final Provider<MessageApi> interactorProvider;

    public MessagePresenter_Factory(Provider<MessageApi> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MessagePresenter get() {
        return newInstance(interactorProvider.get());
    }

    public static MessagePresenter_Factory create(Provider<MessageApi> interactorProvider) {
        return new MessagePresenter_Factory(interactorProvider);
    }

    /**
     * Constructs the presenter straight from an API instance, the same call that get() ends in.
     */
    public static MessagePresenter newInstance(MessageApi interactor) {
        return new MessagePresenter(interactor);
    }
}
