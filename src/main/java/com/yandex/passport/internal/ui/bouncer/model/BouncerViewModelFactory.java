/*
 * Assembles a BouncerStore on each get() from a BouncerStateReducer, two middleware sets, a
 * BouncerWishMapper and BouncerEvents, taken from five providers. The same reducer, wish mapper
 * and event types are built by StateSingletonFactory, BouncerRepositoryFactory and
 * BouncerEventModelFactory, each returning a new object per call.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.model.middleware.ActorMiddlewareSet;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddlewareSet;

import dagger.internal.Factory;

public final class BouncerViewModelFactory implements Factory {
    /**
     * Must yield the BouncerStateReducer.
     */
    private final Provider flowProvider;
    /**
     * Must yield the ActorMiddlewareSet.
     */
    private final Provider middlewareProvider;
    private final Provider mappingProvider;
    private final Provider routerProvider;
    /**
     * Must yield the BouncerEvents, the last constructor argument.
     */
    private final Provider eventProvider;

    /**
     * Providers are stored by position only. Nothing is checked until get(), where each result is
     * cast to its expected type.
     */
    public BouncerViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.flowProvider = provider;
        this.middlewareProvider = provider2;
        this.mappingProvider = provider3;
        this.routerProvider = provider4;
        this.eventProvider = provider5;
    }

    public static BouncerViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BouncerViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the store from explicit arguments without touching any provider.
     */
    public static BouncerStore newInstance(BouncerStateReducer bouncerStateReducer, ActorMiddlewareSet actorMiddlewareSet, AccountsMiddlewareSet accountsMiddlewareSet, BouncerWishMapper bouncerWishMapper, BouncerEvents bouncerEvents) {
        return new BouncerStore(bouncerStateReducer, actorMiddlewareSet, accountsMiddlewareSet, bouncerWishMapper, bouncerEvents);
    }

    @Override
    public BouncerStore get() {
        // Providers are positional: mappingProvider must yield AccountsMiddlewareSet and
        // routerProvider BouncerWishMapper. The two middleware sets are distinct types, so
        // swapping them throws ClassCastException.
        return newInstance((BouncerStateReducer) this.flowProvider.get(), (ActorMiddlewareSet) this.middlewareProvider.get(), (AccountsMiddlewareSet) this.mappingProvider.get(), (BouncerWishMapper) this.routerProvider.get(), (BouncerEvents) this.eventProvider.get());
    }
}
