/*
 * Builds MessageTypePresenter instances for Dagger, taking a MessageApi from its Provider on each
 * get() and wrapping it in a new presenter. The same provider type also feeds
 * MessagePresenter_Factory.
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
public final class MessageTypePresenter_Factory implements Factory<MessageTypePresenter> {
    private final Provider<MessageApi> interactorProvider;

    public MessageTypePresenter_Factory(Provider<MessageApi> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MessageTypePresenter get() {
        return newInstance(interactorProvider.get());
    }

    public static MessageTypePresenter_Factory create(Provider<MessageApi> interactorProvider) {
        return new MessageTypePresenter_Factory(interactorProvider);
    }

    /**
     * Lets a caller with a MessageApi in hand build the presenter without a provider.
     */
    public static MessageTypePresenter newInstance(MessageApi interactor) {
        return new MessageTypePresenter(interactor);
    }
}
