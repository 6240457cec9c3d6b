/*
 * Wires dispatchers into scopes for dependency injection. get pulls a CoroutineDispatchersImpl
 * from the wrapped Provider and hands it to createFrom, which wraps it in a new
 * CoroutineScopeProviderImpl. of is a static constructor for the factory.
 */
package com.yandex.passport.common.coroutine;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new CoroutineScopeProviderImpl on each get from whatever the wrapped provider supplies.
 */
public final class DispatchersProviderFactory
        implements Factory<CoroutineScopeProviderImpl> {

    /**
     * Whether scope providers share dispatchers depends on this Provider; paired with
     * CoroutineDispatchersProvider, each get yields fresh dispatchers.
     */
    private final Provider<CoroutineDispatchersImpl> provider;

    public DispatchersProviderFactory(Provider<CoroutineDispatchersImpl> provider) {
        this.provider = provider;
    }

    @Override
    public CoroutineScopeProviderImpl get() {
        return createFrom(provider.get());
    }

    /**
     * Static, so a caller already holding dispatchers can build a scope provider without any
     * Provider.
     */
    public static CoroutineScopeProviderImpl createFrom(CoroutineDispatchersImpl b) {
        return new CoroutineScopeProviderImpl(b);
    }

    public static DispatchersProviderFactory of(Provider<CoroutineDispatchersImpl> provider) {
        return new DispatchersProviderFactory(provider);
    }
}
